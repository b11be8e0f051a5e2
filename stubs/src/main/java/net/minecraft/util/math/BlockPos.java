// Stand-in for Minecraft: a block's position.
package net.minecraft.util.math;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.util.Rotation;

public class BlockPos {
	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public int func_177958_n() { return x; }
	public int func_177956_o() { return y; }
	public int func_177952_p() { return z; }
	public BlockPos func_177971_a(BlockPos other) { return new BlockPos(x + other.x, y + other.y, z + other.z); }

	public BlockPos func_190942_a(Rotation rotation) {
		switch (rotation) {
			case CLOCKWISE_90: return new BlockPos(-z, y, x);
			case CLOCKWISE_180: return new BlockPos(-x, y, -z);
			case COUNTERCLOCKWISE_90: return new BlockPos(z, y, -x);
			default: return this;
		}
	}

	/**
	 * Gives a new position for each block, with z varying fastest; Minecraft reuses one mutable
	 * position and varies x fastest.
	 */
	public static Stream<BlockPos> func_229383_a_(MutableBoundingBox box) {
		return IntStream.rangeClosed(Math.min(box.field_78897_a, box.field_78893_d), Math.max(box.field_78897_a, box.field_78893_d)).boxed()
				.flatMap(x -> IntStream.rangeClosed(Math.min(box.field_78895_b, box.field_78894_e), Math.max(box.field_78895_b, box.field_78894_e)).boxed()
				.flatMap(y -> IntStream.rangeClosed(Math.min(box.field_78896_c, box.field_78892_f), Math.max(box.field_78896_c, box.field_78892_f))
				.mapToObj(z -> new BlockPos(x, y, z))));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof BlockPos && x == ((BlockPos) other).x && y == ((BlockPos) other).y && z == ((BlockPos) other).z;
	}

	@Override public int hashCode() { return (y + z * 31) * 31 + x; }
	/**
	 * Minecraft prints BlockPos{x=1, y=2, z=3} instead.
	 */
	@Override public String toString() { return x + ", " + y + ", " + z; }
}
