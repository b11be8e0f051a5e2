// Stand-in for Minecraft: a string tag.
package net.minecraft.nbt;

import java.util.Objects;

public class StringNBT implements INBT {
	private final String data;

	private StringNBT(String data) { this.data = Objects.requireNonNull(data); }
	public static StringNBT func_229705_a_(String data) { return new StringNBT(data); }
	/**
	 * Always uses double quotes, while Minecraft uses single ones when the text's first quote is a
	 * double one.
	 */
	public static String quote(String text) { return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
	@Override public byte getId() { return 8; }
	@Override public StringNBT func_74737_b() { return this; }
	@Override public String func_150285_a_() { return data; }
	@Override public String format(String indentation, int depth) { return quote(data); }
	@Override public String toString() { return quote(data); }
	@Override public boolean equals(Object other) { return other instanceof StringNBT && data.equals(((StringNBT) other).data); }
	@Override public int hashCode() { return data.hashCode(); }
}
