// Stand-in for Forge: the mod being loaded, and its event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoader;

public class FMLJavaModLoadingContext {
	private final EventBus modEventBus = new EventBus();

	public static FMLJavaModLoadingContext get() { return ModLoader.MODS.get(ModLoader.getActiveNamespace()); }
	public EventBus getModEventBus() { return modEventBus; }
}
