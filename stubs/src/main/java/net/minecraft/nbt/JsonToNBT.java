// Stand-in for Minecraft: parses SNBT text.
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class JsonToNBT {
	private final StringReader reader;

	private JsonToNBT(StringReader reader) { this.reader = reader; }

	public static CompoundNBT func_180713_a(String text) throws CommandSyntaxException {
		JsonToNBT parser = new JsonToNBT(new StringReader(text));
		CompoundNBT tag = parser.readCompound();
		parser.reader.skipWhitespace();
		if (parser.reader.canRead())
			throw parser.error("Unexpected trailing data");
		return tag;
	}

	private CommandSyntaxException error(String message) {
		int cursor = reader.getCursor();
		return new CommandSyntaxException(() -> message + " at position " + cursor);
	}

	private void expect(char c) throws CommandSyntaxException {
		reader.skipWhitespace();
		if (!reader.canRead() || reader.peek() != c)
			throw error("Expected '" + c + "'");
		reader.skip();
	}

	private boolean separated(char end) throws CommandSyntaxException {
		reader.skipWhitespace();
		if (reader.canRead() && reader.peek() == ',') {
			reader.skip();
			return true;
		}
		expect(end);
		return false;
	}

	private CompoundNBT readCompound() throws CommandSyntaxException {
		expect('{');
		CompoundNBT tag = new CompoundNBT();
		reader.skipWhitespace();
		if (reader.canRead() && reader.peek() == '}') {
			reader.skip();
			return tag;
		}
		do {
			reader.skipWhitespace();
			String key = reader.readString();
			if (key.isEmpty())
				throw error("Expected key");
			expect(':');
			tag.func_218657_a(key, readValue());
		} while (separated('}'));
		return tag;
	}

	/**
	 * Unlike Minecraft's parser, a list here takes elements of mixed types, and typed array
	 * prefixes such as [B; are not recognised: the B reads as a string and the semicolon then
	 * fails the separator check.
	 */
	private ListNBT readList() throws CommandSyntaxException {
		expect('[');
		ListNBT list = new ListNBT();
		reader.skipWhitespace();
		if (reader.canRead() && reader.peek() == ']') {
			reader.skip();
			return list;
		}
		do {
			list.add(readValue());
		} while (separated(']'));
		return list;
	}

	private INBT readValue() throws CommandSyntaxException {
		reader.skipWhitespace();
		if (!reader.canRead())
			throw error("Expected value");
		if (reader.peek() == '{')
			return readCompound();
		if (reader.peek() == '[')
			return readList();
		if (reader.peek() == '"' || reader.peek() == '\'')
			return StringNBT.func_229705_a_(reader.readString());
		String word = reader.readUnquotedString();
		if (word.isEmpty())
			throw error("Expected value");
		return type(word);
	}

	private static INBT type(String word) {
		String number = word.substring(0, word.length() - 1);
		try {
			switch (Character.toLowerCase(word.charAt(word.length() - 1))) {
				case 'b': return new NumberNBT(Byte.parseByte(number));
				case 's': return new NumberNBT(Short.parseShort(number));
				case 'l': return new NumberNBT(Long.parseLong(number));
				case 'f': return new NumberNBT(Float.parseFloat(number));
				case 'd': return new NumberNBT(Double.parseDouble(number));
				default: return word.contains(".") ? new NumberNBT(Double.parseDouble(word)) : new NumberNBT(Integer.parseInt(word));
			}
		} catch (NumberFormatException e) {
			if (word.equals("true") || word.equals("false"))
				return new NumberNBT((byte) (word.equals("true") ? 1 : 0));
			return StringNBT.func_229705_a_(word);
		}
	}
}
