/*
 * Loads the mods through ModLoader and checks what the mod registers. That covers one deserializer
 * per entry type under the mod's namespace, a type name for each weighted class, the data item
 * under alrinex:randomdata, and the structures argument type.
 */
package alrinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.command.arguments.ArgumentTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import alrinex.data.RandomContentsData;
import alrinex.registries.Registries;
import alrinex.weighteditems.WeightedBlock;
import alrinex.weighteditems.WeightedCommand;
import alrinex.weighteditems.WeightedMob;
import alrinex.weighteditems.WeightedRandom;
import alrinex.weighteditems.WeightedRandomContent;
import alrinex.weighteditems.WeightedStructure;
import alrinex.weighteditems.WeightedTile;

class LoadingTest {

	@Test
	void forgeLoadsTheModWithItsTypesItemAndArgument() {
		ModLoader.loadMods();
		assertTrue(ModLoader.MODS.containsKey(AlriNex.MODID));
		// The two arrays are paired by index, so each class must sit at the same position as its
		// type name. The count of 7 below also rules out any extra deserializer.
		Class<?>[] classes = { WeightedBlock.class, WeightedCommand.class, WeightedMob.class, WeightedRandomContent.class,
				WeightedStructure.class, WeightedTile.class, WeightedRandom.class };
		String[] types = { "block", "command", "entity", "phase", "structure", "tile", "random" };
		for (int i = 0; i < types.length; i++) {
			assertNotNull(RandomContentsData.WeightedDeserializers.getValue(new ResourceLocation(AlriNex.MODID, types[i])), types[i]);
			assertEquals(types[i], Registries.classToType.get(classes[i]));
		}
		assertEquals(7, RandomContentsData.WeightedDeserializers.getKeys().size());
		assertSame(Registries.dataItem, ForgeRegistries.ITEMS.getValue(new ResourceLocation("alrinex:randomdata")));
		assertNotNull(ArgumentTypes.get(new ResourceLocation("alrinex:structures")));
	}
}
