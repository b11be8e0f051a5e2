package alrinexexample;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

import alrinex.api.AlriNexUtils;
import alrinex.api.ExtraData;

// An example of a mod that uses AlriNex: its pools are in config/alrinexexample/pools, edited with /pools
@Mod(AlriNexExample.MODID)
public class AlriNexExample {

	public static final String MODID = "alrinexexample";
	public static final ResourceLocation POOLS = new ResourceLocation(MODID, "pools");

	public AlriNexExample() {
		MinecraftForge.EVENT_BUS.addListener(this::serverStarting);
	}

	private void serverStarting(final FMLServerStartingEvent event) {
		AlriNexUtils.setup(POOLS, ExtraData::new, pools -> {});
		AlriNexUtils.registerCommand(event, "pools", POOLS);
	}
}
