// Stand-in for Brigadier: a command that can't be parsed or run.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
	private final Message message;

	public CommandSyntaxException(Message message) { this.message = message; }
	/**
	 * Brigadier appends the input and cursor when known; this gives only the text.
	 */
	@Override public String getMessage() { return message.getString(); }
}
