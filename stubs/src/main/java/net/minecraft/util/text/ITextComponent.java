// Stand-in for Minecraft: a chat text.
package net.minecraft.util.text;

import com.mojang.brigadier.Message;

public interface ITextComponent extends Message {
}
