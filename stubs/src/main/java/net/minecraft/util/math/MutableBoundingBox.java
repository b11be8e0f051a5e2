// Stand-in for Minecraft: a box of blocks that can be moved.
package net.minecraft.util.math;

public class MutableBoundingBox {
	public int field_78897_a;
	public int field_78895_b;
	public int field_78896_c;
	public int field_78893_d;
	public int field_78894_e;
	public int field_78892_f;

	public MutableBoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.field_78897_a = minX;
		this.field_78895_b = minY;
		this.field_78896_c = minZ;
		this.field_78893_d = maxX;
		this.field_78894_e = maxY;
		this.field_78892_f = maxZ;
	}

	public void func_78886_a(int x, int y, int z) {
		field_78897_a += x;
		field_78895_b += y;
		field_78896_c += z;
		field_78893_d += x;
		field_78894_e += y;
		field_78892_f += z;
	}
}
