/*
 * Checks what each entry type does when generated in a world and when generated virtually into a
 * container. Pools are written as NBT text under config/test/generation and loaded through setup.
 * The all pool holds one entry per type, including a random entry that nests a block entry.
 */
package alrinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import alrinex.api.AlriNexUtils;
import alrinex.api.ExtraData;
import alrinex.api.RandomContainer;
import alrinex.api.RandomEntity;
import alrinex.api.utils.ApiEntityUtils;
import alrinex.api.weighteditems.WeightedActivable;
import alrinex.data.RandomContentsData;

class GenerationTest {
	static final Game GAME = new Game();
	static final ResourceLocation KEY = new ResourceLocation("test", "generation");
	/**
	 * The assertions rely on entries loading in this order: block, command, pig, item entity,
	 * phase, structure, tile, random. Entry i generates at x = 2i - 14, so block lands at -14, the
	 * pig at -10, the phase at -6, the structure at -4, the tile at -2 and random at 0.
	 */
	static final String ALL = "{block: [{weight: 1, content: \"minecraft:stone\"}], command: [{weight: 1, content: \"setblock ~ ~1 ~ stone\"}],"
			+ " entity: [{weight: 1, content: {id: \"minecraft:pig\"}}, {weight: 1, content: {id: \"minecraft:item\", Item: {id: \"minecraft:diamond\", Count: 1b}}}],"
			+ " phase: [{weight: 1, content: \"inner\"}], structure: [{weight: 1, content: \"test:structures/pillar.nbt\"}],"
			+ " tile: [{weight: 1, content: {alrinex: \"minecraft:chest\", Items: [{Slot: 0, id: \"minecraft:diamond\", Count: 2b}]}}],"
			+ " random: [{weight: 1, content: [{type: \"alrinex:block\", weight: 1, content: \"minecraft:command_block\"}]}]}";

	/**
	 * Rewrites both files and reruns setup on every call. A file a test adds to the same folder
	 * beforehand is therefore loaded too, as plain.nbt is below.
	 */
	static RandomContentsData<?> pools() throws IOException {
		PoolsTest.write("config/test/generation/all.nbt", ALL);
		PoolsTest.write("config/test/generation/inner.nbt", "{block: [{weight: 1, content: \"minecraft:chest\"}]}");
		AlriNexUtils.setup(KEY, ExtraData::new, pools -> {});
		return AlriNexUtils.get(KEY);
	}

	/**
	 * Reads the block at z 10, the row along which everyTypeGeneratesAtThePosition generates.
	 */
	static Block block(int x, int y) {
		return GAME.world.func_180495_p(new BlockPos(x, y, 10)).func_177230_c();
	}

	@Test
	void everyTypeGeneratesAtThePosition() throws IOException {
		List<WeightedActivable<?, ?>> items = pools().getByKey("all").getItems();
		for (int i = 0; i < items.size(); i++)
			items.get(i).generate(GAME.world, new BlockPos(2 * i - 14, 10, 10));
		assertEquals(Blocks.field_150348_b, block(-14, 10));
		// The command entry at x -12 runs setblock ~ ~1 ~, so the stone appears one block above y
		// 10.
		assertEquals(Blocks.field_150348_b, block(-12, 11));
		List<LivingEntity> pigs = GAME.world.func_217357_a(LivingEntity.class, new AxisAlignedBB(-10, 10, 10, -9, 10, 11));
		assertTrue(ApiEntityUtils.isRandomGenerated(pigs.get(0)));
		assertEquals(Blocks.field_150486_ae, block(-6, 10));
		// The structure's stone is expected at y 3 and 4 with air at 5, not at the y 10 that was
		// passed in.
		assertEquals(Blocks.field_150348_b, block(-4, 3));
		assertEquals(Blocks.field_150348_b, block(-4, 4));
		assertEquals(Blocks.field_150350_a, block(-4, 5));
		assertEquals(2, ((IInventory) GAME.world.func_175625_s(new BlockPos(-2, 10, 10))).func_70301_a(0).func_190916_E());
		assertEquals(Blocks.field_150483_bI, block(0, 10));
		// Entry 2 is the pig. Generating and replacing it where the random entry put a command
		// block must leave air there.
		items.get(2).generateAndReplace(GAME.world, new BlockPos(0, 10, 10));
		assertEquals(Blocks.field_150350_a, block(0, 10));
		pools().getByKey("inner").generateRandom(GAME.world, new BlockPos(1, 10, 10));
		assertEquals(Blocks.field_150486_ae, block(1, 10));
	}

	@Test
	void entriesGenerateInTheWorldTheyAreGivenWithOrWithoutATile() throws IOException {
		// A second ServerWorld on the same server shows that entries use the world they are given.
		// The tile entry's content is stone, a block without a tile, and it must still be placed.
		ServerWorld nether = new ServerWorld(GAME.server);
		PoolsTest.write("config/test/generation/plain.nbt", "{command: [{weight: 1, content: \"setblock ~ ~1 ~ stone\"}], tile: [{weight: 1, content: {alrinex: \"minecraft:stone\"}}]}");
		for (WeightedActivable<?, ?> item : pools().getByKey("plain").getItems())
			item.generate(nether, new BlockPos(0, 10, 0));
		assertEquals(Blocks.field_150348_b, nether.func_180495_p(new BlockPos(0, 10, 0)).func_177230_c());
		assertEquals(Blocks.field_150348_b, nether.func_180495_p(new BlockPos(0, 11, 0)).func_177230_c());
	}

	/**
	 * A player that is its own random entity and its own container. setOutputs appends instead of
	 * replacing, so the outputs of every entry build up in call order, and experience is summed.
	 */
	static class Collector extends PlayerEntity implements RandomEntity<PlayerEntity>, RandomContainer {
		final List<ItemStack> outputs = new ArrayList<>();
		int experience;

		Collector(World world) {
			super(world);
		}

		@Override public RandomContainer getRandomContainer() { return this; }
		@Override public PlayerEntity getRealEntity() { return this; }
		@Override public void setOutputs(List<ItemStack> outputs) { this.outputs.addAll(outputs); }
		@Override public void addExperience(int experience) { this.experience += experience; }
		@Override public RandomEntity<?> getEntity() { return this; }
		@Override public DamageSource getDamageSource() { return DamageSource.func_76365_a(this); }
		@Override public PlayerEntity getTrueSource() { return this; }
		@Override public boolean muteEntities() { return true; }
	}

	@Test
	void virtualGenerationGivesTheContainerWhatEachTypeDrops() throws IOException {
		Collector collector = new Collector(GAME.world);
		for (WeightedActivable<?, ?> item : pools().getByKey("all").getItems())
			item.vgenerate(collector, GAME.world, new BlockPos(5, 20, 5), ItemStack.field_190927_a);
		// Outputs follow entry order. The command entry adds none, since its virtual generation
		// only runs the command, which puts stone at 5 21 5. The experience of 3 is the sum of all
		// addExperience calls.
		assertEquals("[1 minecraft:stone, 1 minecraft:porkchop, 1 minecraft:diamond, 1 minecraft:chest, 1 minecraft:chest, 2 minecraft:diamond,"
				+ " 1 minecraft:command_block]", collector.outputs.toString());
		assertEquals(3, collector.experience);
		assertEquals(Blocks.field_150348_b, GAME.world.func_180495_p(new BlockPos(5, 21, 5)).func_177230_c());
		// The pig's virtual generation must leave no living entity in the world at its position.
		assertTrue(GAME.world.func_217357_a(LivingEntity.class, new AxisAlignedBB(5, 20, 5, 6, 20, 6)).isEmpty());
	}
}
