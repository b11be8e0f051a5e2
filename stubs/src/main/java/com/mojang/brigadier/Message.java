// Stand-in for Brigadier: a message's text.
package com.mojang.brigadier;

public interface Message {
	String getString();
}
