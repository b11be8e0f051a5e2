// Stand-in for Minecraft: text styles, left out of the plain text printed here.
package net.minecraft.util.text;

public enum TextFormatting {
	DARK_GRAY, GRAY, RED, UNDERLINE, RESET;

	@Override public String toString() { return ""; }
}
