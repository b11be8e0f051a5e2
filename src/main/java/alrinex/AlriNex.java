/*
 * Mod entry point: the constructor subscribes common setup on the mod event bus and server start
 * on the Forge event bus. Common setup hands the structure argument type and its serializer to
 * ArgumentTypes, while the server-start handler has an empty body.
 */
package alrinex;

import net.minecraft.command.arguments.ArgumentTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import alrinex.commands.StructureArgument;

@Mod(AlriNex.MODID)
public class AlriNex {

	public static final String MODID = "alrinex";
	
	public AlriNex() {
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::preinit);
		MinecraftForge.EVENT_BUS.addListener(this::commands);
	}
	
	private void preinit(final FMLCommonSetupEvent event) {		
		// The id joins the mod id and the suffix, giving "alrinex:structures".
		ArgumentTypes.func_218136_a(MODID+":structures", StructureArgument.class, new StructureArgument.Serializer());
	}
	
	private void commands(final FMLServerStartingEvent event) {
	}
}
