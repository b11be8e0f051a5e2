// Stand-in for Minecraft: picks an item by weight.
package net.minecraft.util;

import java.util.List;
import java.util.Random;

public class WeightedRandom {

	public static <T extends Item> T func_76273_a(Random random, List<T> items, int totalWeight) {
		int index = random.nextInt(totalWeight);
		for (T item : items) {
			index -= item.field_76292_a;
			if (index < 0)
				return item;
		}
		return null;
	}

	public static class Item {
		public int field_76292_a;

		public Item(int weight) { this.field_76292_a = weight; }
	}
}
