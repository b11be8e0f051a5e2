// Stand-in for Minecraft: a list tag.
package net.minecraft.nbt;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class ListNBT extends ArrayList<INBT> implements INBT {

	/**
	 * A bad index or non-number element throws here; Minecraft's list returns 0 unless the element
	 * is exactly an int (or double) tag.
	 */
	public int func_186858_c(int index) { return ((NumberNBT) get(index)).func_150287_d(); }
	public double func_150309_d(int index) { return ((NumberNBT) get(index)).func_150286_g(); }
	public byte getElementType() { return isEmpty() ? 0 : get(0).getId(); }
	@Override public byte getId() { return 9; }

	@Override
	public ListNBT func_74737_b() {
		ListNBT copy = new ListNBT();
		forEach(tag -> copy.add(tag.func_74737_b()));
		return copy;
	}

	@Override
	public String format(String indentation, int depth) {
		if (isEmpty() || indentation.isEmpty() || getElementType() != 10 && getElementType() != 9)
			return stream().map(tag -> tag.format(indentation, depth + 1)).collect(Collectors.joining(", ", "[", "]"));
		String inner = "\n" + Strings.repeat(indentation, depth + 1);
		return stream().map(tag -> tag.format(indentation, depth + 1))
				.collect(Collectors.joining("," + inner, "[" + inner, "\n" + Strings.repeat(indentation, depth) + "]"));
	}

	@Override public String toString() { return format("", 0); }
}
