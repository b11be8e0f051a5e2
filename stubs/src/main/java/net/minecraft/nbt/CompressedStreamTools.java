// Stand-in for Minecraft: reads gzip'd binary NBT, as structure files hold it.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class CompressedStreamTools {

	public static CompoundNBT func_74796_a(InputStream stream) throws IOException {
		DataInputStream input = new DataInputStream(new GZIPInputStream(stream));
		if (input.readByte() != 10)
			throw new IOException("Root tag must be a compound tag");
		input.readUTF();
		return (CompoundNBT) read(input, 10);
	}

	private static INBT read(DataInputStream input, int type) throws IOException {
		switch (type) {
			case 1: return new NumberNBT(input.readByte());
			case 2: return new NumberNBT(input.readShort());
			case 3: return new NumberNBT(input.readInt());
			case 4: return new NumberNBT(input.readLong());
			case 5: return new NumberNBT(input.readFloat());
			case 6: return new NumberNBT(input.readDouble());
			case 8: return StringNBT.func_229705_a_(input.readUTF());
			case 9:
				ListNBT list = new ListNBT();
				byte elementType = input.readByte();
				for (int size = input.readInt(); size > 0; size--)
					list.add(read(input, elementType));
				return list;
			case 10:
				CompoundNBT compound = new CompoundNBT();
				for (byte tagType = input.readByte(); tagType != 0; tagType = input.readByte())
					compound.func_218657_a(input.readUTF(), read(input, tagType));
				return compound;
			// Byte, int and long array tags (types 7, 11 and 12) end here with an IOException,
			// while Minecraft's reader decodes them.
			default: throw new IOException("Unsupported tag type " + type);
		}
	}
}
