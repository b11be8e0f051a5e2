// Stand-in for Minecraft: a compound tag, equal to another of the same content.
package net.minecraft.nbt;

import com.google.common.base.Strings;
import com.mojang.brigadier.StringReader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class CompoundNBT implements INBT {
	/**
	 * Insertion-ordered here, so keys iterate and print in the order they were put; Minecraft's
	 * compound tag keeps a hash map with no such order.
	 */
	private final Map<String, INBT> tagMap = new LinkedHashMap<>();

	public Set<String> func_150296_c() { return tagMap.keySet(); }
	public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

	public boolean func_150297_b(String key, int type) {
		INBT tag = tagMap.get(key);
		return tag != null && (tag.getId() == type || type == 99 && tag instanceof NumberNBT);
	}

	public INBT func_74781_a(String key) { return tagMap.get(key); }
	public INBT func_218657_a(String key, INBT value) { return tagMap.put(key, value); }
	public void func_82580_o(String key) { tagMap.remove(key); }
	public String func_74779_i(String key) { return func_150297_b(key, 8) ? tagMap.get(key).func_150285_a_() : ""; }
	public void func_74778_a(String key, String value) { tagMap.put(key, StringNBT.func_229705_a_(value)); }
	public int func_74762_e(String key) { return func_150297_b(key, 99) ? ((NumberNBT) tagMap.get(key)).func_150287_d() : 0; }
	public void func_74768_a(String key, int value) { tagMap.put(key, new NumberNBT(value)); }

	public float func_74760_g(String key) {
		return func_150297_b(key, 99) ? (float) ((NumberNBT) tagMap.get(key)).func_150286_g() : 0;
	}

	public void func_74776_a(String key, float value) { tagMap.put(key, new NumberNBT(value)); }
	public boolean func_74767_n(String key) { return func_74762_e(key) != 0; }
	public void func_74757_a(String key, boolean value) { tagMap.put(key, new NumberNBT((byte) (value ? 1 : 0))); }

	public CompoundNBT func_74775_l(String key) {
		return func_150297_b(key, 10) ? (CompoundNBT) tagMap.get(key) : new CompoundNBT();
	}

	public ListNBT func_150295_c(String key, int type) {
		INBT tag = tagMap.get(key);
		if (tag instanceof ListNBT && (((ListNBT) tag).isEmpty() || ((ListNBT) tag).getElementType() == type))
			return (ListNBT) tag;
		return new ListNBT();
	}

	@Override public byte getId() { return 10; }

	@Override
	public CompoundNBT func_74737_b() {
		CompoundNBT copy = new CompoundNBT();
		tagMap.forEach((key, value) -> copy.tagMap.put(key, value.func_74737_b()));
		return copy;
	}

	@Override
	public String format(String indentation, int depth) {
		if (tagMap.isEmpty())
			return "{}";
		String inner = indentation.isEmpty() ? " " : "\n" + Strings.repeat(indentation, depth + 1);
		return tagMap.entrySet().stream()
				.map(entry -> key(entry.getKey()) + ": " + entry.getValue().format(indentation, depth + 1))
				.collect(Collectors.joining("," + inner, indentation.isEmpty() ? "{" : "{" + inner, (indentation.isEmpty() ? "" : "\n" + Strings.repeat(indentation, depth)) + "}"));
	}

	private static String key(String key) {
		return key.chars().allMatch(c -> StringReader.isAllowedInUnquotedString((char) c)) && !key.isEmpty() ? key : StringNBT.quote(key);
	}

	/**
	 * Puts a space after each colon and comma, which Minecraft's compound tag prints without.
	 */
	@Override public String toString() { return format("", 0); }

	@Override
	public boolean equals(Object other) { return other instanceof CompoundNBT && tagMap.equals(((CompoundNBT) other).tagMap); }
	@Override public int hashCode() { return tagMap.hashCode(); }
}
