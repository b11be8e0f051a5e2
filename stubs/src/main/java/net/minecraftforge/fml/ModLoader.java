// Stand-in for Forge: loads the mods of the classpath entries that hold META-INF/mods.toml.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.SimpleReloadableResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class ModLoader {
	public static final Map<String, FMLJavaModLoadingContext> MODS = new LinkedHashMap<>();
	private static final Map<String, String> PACKAGES = new LinkedHashMap<>();
	private static String active = "minecraft";

	public static String getActiveNamespace() { return active; }

	public static synchronized void loadMods() {
		if (!MODS.isEmpty())
			return;
		ForgeRegistries.BLOCKS.getKeys(); // the vanilla registries and their entries come first, as the game's bootstrap makes them
		List<Class<?>> classes = scan();
		for (Class<?> clazz : classes) {
			Mod mod = clazz.getAnnotation(Mod.class);
			if (mod != null) {
				active = mod.value();
				MODS.put(active, new FMLJavaModLoadingContext());
				PACKAGES.put(clazz.getPackage().getName(), active);
				try {
					clazz.newInstance();
				} catch (ReflectiveOperationException e) { throw new RuntimeException("Could not construct mod " + active, e); }
			}
		}
		for (Class<?> clazz : classes) {
			Mod.EventBusSubscriber subscriber = clazz.getAnnotation(Mod.EventBusSubscriber.class);
			// Forge gives a subscriber with no modid to the mod whose file holds it, but this stub
			// picks the mod by package prefix in owner.
			if (subscriber != null)
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MODS.get(owner(clazz, subscriber)).getModEventBus() : MinecraftForge.EVENT_BUS).register(clazz);
		}
		postEach(RegistryEvent.NewRegistry::new);
		for (ForgeRegistry<?> registry : new ArrayList<>(ForgeRegistry.ALL))
			postEach(() -> new RegistryEvent.Register<>(registry));
		// Forge dispatches this event to mods in parallel, but this stub posts it to each mod's
		// bus in turn on the calling thread.
		postEach(FMLCommonSetupEvent::new);
		active = "minecraft";
	}

	// The mod named by the annotation, else the one whose package holds the class
	private static String owner(Class<?> clazz, Mod.EventBusSubscriber subscriber) {
		String owner = subscriber.modid();
		for (Map.Entry<String, String> entry : PACKAGES.entrySet()) {
			if (owner.isEmpty() && (clazz.getName() + ".").startsWith(entry.getKey() + "."))
				owner = entry.getValue();
		}
		return owner;
	}

	private static void postEach(Supplier<Event> event) {
		MODS.forEach((modId, context) -> {
			active = modId;
			context.getModEventBus().post(event.get());
		});
	}

	private static List<Class<?>> scan() {
		List<Class<?>> classes = new ArrayList<>();
		ClassLoader loader = ModLoader.class.getClassLoader();
		try {
			for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
				String root = modsToml.toString().substring(0, modsToml.toString().length() - "META-INF/mods.toml".length());
				for (String file : SimpleReloadableResourceManager.listFiles(new URL(root))) {
					if (file.endsWith(".class") && !file.endsWith("-info.class"))
						classes.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, loader));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ClassNotFoundException e) { throw new RuntimeException(e); }
		return classes;
	}
}
