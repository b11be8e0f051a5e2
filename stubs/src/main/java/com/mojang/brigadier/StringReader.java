// Stand-in for Brigadier: reads words, numbers and quoted strings.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) { this.string = string; }
	public String getString() { return string; }
	public int getCursor() { return cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public String getRemaining() { return string.substring(cursor); }
	public boolean canRead() { return cursor < string.length(); }
	public char peek() { return string.charAt(cursor); }
	public void skip() { cursor++; }

	public void skipWhitespace() {
		while (canRead() && Character.isWhitespace(peek()))
			skip();
	}

	public static boolean isAllowedInUnquotedString(char c) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
	}

	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && isAllowedInUnquotedString(peek()))
			skip();
		return string.substring(start, cursor);
	}

	public String readString() throws CommandSyntaxException {
		if (!canRead() || peek() != '"' && peek() != '\'')
			return readUnquotedString();
		char quote = string.charAt(cursor++);
		StringBuilder result = new StringBuilder();
		while (canRead()) {
			char c = string.charAt(cursor++);
			if (c == quote)
				return result.toString();
			// Any character after a backslash is taken literally, and a trailing backslash is
			// kept; Brigadier accepts only the quote or a backslash there and rejects other
			// escapes.
			result.append(c == '\\' && canRead() ? string.charAt(cursor++) : c);
		}
		throw new CommandSyntaxException(() -> "Unclosed quoted string");
	}

	public int readInt() throws CommandSyntaxException {
		int start = cursor;
		while (canRead() && (peek() >= '0' && peek() <= '9' || peek() == '-'))
			skip();
		String number = string.substring(start, cursor);
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			cursor = start;
			throw new CommandSyntaxException(() -> number.isEmpty() ? "Expected integer" : "Invalid integer '" + number + "'");
		}
	}
}
