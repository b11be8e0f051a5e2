// Stand-in for Minecraft: a network buffer over netty's.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.util.ResourceLocation;

public class PacketBuffer {
	private final ByteBuf buf;

	public PacketBuffer(ByteBuf buf) { this.buf = buf; }

	public PacketBuffer writeInt(int value) {
		buf.writeInt(value);
		return this;
	}

	public int readInt() { return buf.readInt(); }

	public PacketBuffer func_192572_a(ResourceLocation location) {
		byte[] bytes = location.toString().getBytes(StandardCharsets.UTF_8);
		// The length is a fixed four-byte int here, not the VarInt prefix Minecraft writes.
		buf.writeInt(bytes.length).writeBytes(bytes);
		return this;
	}

	public ResourceLocation func_192575_l() {
		byte[] bytes = new byte[buf.readInt()];
		buf.readBytes(bytes);
		return new ResourceLocation(new String(bytes, StandardCharsets.UTF_8));
	}
}
