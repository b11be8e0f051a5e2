/*
 * Static entry point over the shared Registries maps. setup builds a RandomContentsData for a
 * registry key, stores it in Registries.randomtypes and loads its contents straight away. The
 * availability methods replace or edit the per-key WeightedClassTypesAvailability that decides
 * which weighted classes a key accepts. registerCommand captures the server's resource manager
 * into a static field when none is held yet, then hands the dispatcher, name, key and
 * ExtraDataCommand to MainCommand.
 */
package alrinex.api;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedCommandNode;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.command.CommandSource;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.template.TemplateManager;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

import alrinex.api.weighteditems.WeightedActivable;
import alrinex.commands.MainCommand;
import alrinex.data.RandomContentsData;
import alrinex.data.RandomPool;
import alrinex.registries.Registries;
import alrinex.registries.WeightedClassTypesAvailability;

public class AlriNexUtils {

	/**
	 * Stays null until the first registerCommand call fills it, so code reading it before command
	 * registration gets null.
	 */
	public static IResourceManager resourceManager;
	
	public static Set<ResourceLocation> registryKeys(){
		return Registries.randomtypes.keySet();
	}
	
	public static Collection<RandomContentsData<?>> allData(){
		return Registries.randomtypes.values();
	}
	
	public static RandomContentsData<?> get(ResourceLocation registryKey){
		return Registries.randomtypes.get(registryKey);
	}
	
	//UTILS
	
	public static <T extends ExtraData> void setup(ResourceLocation registryKey, Supplier<T> extra, Consumer<Map<String, RandomPool<T>>> afterDeserialization) {
		RandomContentsData<T> contents = new RandomContentsData<T>(registryKey, extra, afterDeserialization);
		// putIfAbsent keeps an availability already set by updateAvailability for this key, and
		// only falls back to DEFAULT otherwise.
		Registries.availabilityByRegistryKey.putIfAbsent(registryKey, WeightedClassTypesAvailability.DEFAULT);
		Registries.randomtypes.put(registryKey, contents);
		// Runs after the entry is stored, and its errors are only printed, so the key stays
		// registered even if loading fails.
		deserialize(contents);
	}
	
	public static void updateAvailability(ResourceLocation registryKey, WeightedClassTypesAvailability availability) {
		// Replaces the whole availability object for the key, unlike addAvailability and
		// removeAvailability, which edit the existing one.
		Registries.availabilityByRegistryKey.put(registryKey, availability);
	}
	
	public static void addAvailability(ResourceLocation registryKey, Class<? extends WeightedActivable<?,?>> weightedClass) {
		Registries.getOrCreateAvailability(registryKey).addAvailability(weightedClass);
		
	}
	
	public static void removeAvailability(ResourceLocation registryKey, Class<? extends WeightedActivable<?,?>> weightedClass) {
		Registries.getOrCreateAvailability(registryKey).removeAvailability(weightedClass);
	}
	
	//COMMANDS
	
	public static void registerCommand(FMLServerStartingEvent event, String commandname, ResourceLocation registryKey) {
		// Default command whose extra data is always a fresh empty ExtraData, ignoring any parsed
		// nodes.
		AlriNexUtils.registerCommand(event, commandname, registryKey, new ExtraDataCommand<ExtraData>() {

			@Nullable
			@Override
			public ExtraData fromCommand(CommandContext<CommandSource> context,
					List<ParsedCommandNode<CommandSource>> extraDataNodes) {
				return new ExtraData();
			}
		});
	}
	
	/**
	 * Add a command to set a random.
	 * The extra data is read from the command by the given {@link ExtraDataCommand}.
	 */
	public static void registerCommand(FMLServerStartingEvent event, String commandname, ResourceLocation registryKey, ExtraDataCommand<? extends ExtraData> extraDataCommand) {
		// Read once by reflection from the server's template manager; later calls reuse the stored
		// value.
		if(resourceManager == null)
			resourceManager = ObfuscationReflectionHelper.getPrivateValue(TemplateManager.class, event.getServer().func_240792_aT_(), "field_237130_d_"); //resourceManager
		
		MainCommand.register(event.getServer().func_195571_aL().func_197054_a(), commandname, registryKey, extraDataCommand); //getCommandDispatcher
	}
	
	/**
	 * Each of the three checked exceptions is printed and swallowed, so callers never see a
	 * failure.
	 */
	private static void deserialize(RandomContentsData<?> contents) {
		try {
			contents.deserialize();
		} catch(InstantiationException e) {
			e.printStackTrace();
		} catch(IllegalAccessException e) {
			e.printStackTrace();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
}
