// Stand-in for Minecraft: an NBT tag, written as SNBT text.
package net.minecraft.nbt;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public interface INBT {
	byte getId();

	INBT func_74737_b();

	String format(String indentation, int depth);

	default String func_150285_a_() { return toString(); }

	/**
	 * Uncolored here, unlike Minecraft.
	 */
	default ITextComponent func_199850_a(String indentation, int depth) {
		return new StringTextComponent(format(indentation, depth));
	}
}
