// Stand-in for Minecraft: a byte, short, int, long, float or double tag.
package net.minecraft.nbt;

public class NumberNBT implements INBT {
	private static final String SUFFIXES = "bsiLfd";
	private final Number data;
	private final byte id;

	public NumberNBT(Number data) {
		this.data = data;
		this.id = (byte) (data instanceof Byte ? 1 : data instanceof Short ? 2 : data instanceof Integer ? 3
				: data instanceof Long ? 4 : data instanceof Float ? 5 : 6);
	}

	/**
	 * Truncates toward zero, so -1.5 gives -1, while Minecraft floors float and double tags,
	 * giving -2.
	 */
	public int func_150287_d() { return data.intValue(); }
	public double func_150286_g() { return data.doubleValue(); }
	@Override public byte getId() { return id; }
	@Override public NumberNBT func_74737_b() { return this; }
	@Override public String format(String indentation, int depth) { return toString(); }
	@Override public String toString() { return data + (id == 3 ? "" : SUFFIXES.substring(id - 1, id)); }
	@Override public boolean equals(Object other) { return other instanceof NumberNBT && data.equals(((NumberNBT) other).data); }
	@Override public int hashCode() { return data.hashCode(); }
}
