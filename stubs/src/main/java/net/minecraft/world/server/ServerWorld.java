// Stand-in for Minecraft: the server's world.
package net.minecraft.world.server;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.template.TemplateManager;

public class ServerWorld extends World {

	public ServerWorld(MinecraftServer server) { super(server); }
	public TemplateManager func_184163_y() { return func_73046_m().func_240792_aT_(); }
}
