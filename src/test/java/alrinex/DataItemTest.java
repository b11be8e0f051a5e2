/*
 * Drives the data item through a running Game as its player would. It captures a mob, a chest and
 * a command block, cycles a key's pools by sneak-using the item in the air, and lists the item in
 * a creative tab, reading back what each use writes into the held stack. It also fills a pool from
 * the captured stacks and checks the structure argument's suggestions and its buffer round trip.
 */
package alrinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.command.arguments.ArgumentTypes;
import net.minecraft.command.arguments.IArgumentSerializer;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.CommandBlockTileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import alrinex.api.AlriNexUtils;
import alrinex.api.ExtraData;
import alrinex.api.weighteditems.WeightedActivable;
import alrinex.commands.StructureArgument;
import alrinex.items.DataItem;
import alrinex.registries.Registries;

class DataItemTest {
	static final Game GAME = new Game();
	static final DataItem ITEM = Registries.dataItem;

	/**
	 * Returns the very stack it hands to the player, so each later use can be checked by reading
	 * that stack's tag. Each call replaces the previously held stack.
	 */
	static ItemStack hold() {
		ItemStack stack = new ItemStack(ITEM);
		GAME.player.func_184611_a(Hand.MAIN_HAND, stack);
		return stack;
	}

	@Test
	void capturesMobsTilesAndCommandsThatFillAPoolOfTheirTypes() {
		LivingEntity pig = EntityType.field_200784_aj.func_200721_a(GAME.world);
		pig.func_70107_b(1, 4, 1);
		ItemStack mob = hold();
		GAME.player.func_71059_n(pig);
		// The pig's saved Health must still be 10 after the capture. The captured tag keeps the
		// pig's id, and the stack's display name becomes that id.
		assertEquals(10, pig.func_189511_e(new CompoundNBT()).func_74760_g("Health"));
		assertEquals("{Silent: 0b, ForgeData: {}, Health: 10.0f, id: \"minecraft:pig\"}", mob.func_77978_p().toString());
		assertEquals("minecraft:pig", ITEM.func_200295_i(mob).getString());
		ItemStack type = hold();
		// With sneaking on, the same capture keeps only the entity id, giving a type-only stack.
		// Sneaking is switched off again because every test in the class shares the static GAME.
		GAME.player.func_226284_e_(true);
		ITEM.func_111207_a(type, GAME.player, pig, Hand.MAIN_HAND);
		GAME.player.func_226284_e_(false);
		assertEquals("{id: \"minecraft:pig\"}", type.func_77978_p().toString());
		// Using the type-only stack on a second player from join(0) must leave the tag unchanged.
		ITEM.func_111207_a(type, GAME.player, GAME.server.join(0), Hand.MAIN_HAND);
		assertEquals("{id: \"minecraft:pig\"}", type.func_77978_p().toString());
		GAME.run("setblock 0 5 2 chest", "replaceitem block 0 5 2 container.4 diamond 2");
		ItemStack tile = hold();
		// This call takes no position, so the block it captures depends on where the player stands
		// and faces. The tag then holds the chest's items plus an alrinex key naming the block.
		ITEM.func_77659_a(GAME.world, GAME.player, Hand.MAIN_HAND);
		assertEquals("{id: \"minecraft:chest\", Items: [{id: \"minecraft:diamond\", Count: 2b, Slot: 4}], alrinex: \"minecraft:chest\"}", tile.func_77978_p().toString());
		GAME.run("setblock 0 5 2 command_block");
		((CommandBlockTileEntity) GAME.world.func_175625_s(new BlockPos(0, 5, 2))).func_145993_a().func_145752_a("say hi");
		ItemStack command = hold();
		ITEM.func_77659_a(GAME.world, GAME.player, Hand.MAIN_HAND);
		assertEquals("say hi", ITEM.func_200295_i(command).getString());
		// The phase stack is built by hand with a filename tag naming pool first, which is filled
		// from a chest holding one stone.
		ItemStack phase = new ItemStack(ITEM);
		phase.func_196082_o().func_74778_a("filename", "first");
		GAME.run("setblock 2 4 6 chest", "replaceitem block 2 4 6 container.0 stone", "pools fill add first 2 4 6", "setblock 2 4 5 chest");
		IInventory chest = (IInventory) GAME.world.func_175625_s(new BlockPos(2, 4, 5));
		// Slots 0 to 3 of the second chest get the four stacks, so pool captured gets one entry of
		// each kind.
		ItemStack[] captured = { mob, tile, command, phase };
		for (int slot = 0; slot < captured.length; slot++)
			chest.func_70299_a(slot, captured[slot]);
		GAME.run("pools fill add captured 2 4 5");
		// The TreeSet sorts the types, so the expected string does not depend on entry order.
		// Generating the phase entry draws from pool first, whose only entry is stone, hence stone
		// at 9 9 9.
		Set<String> types = new TreeSet<>();
		for (WeightedActivable<?, ?> item : AlriNexUtils.get(new ResourceLocation("alrinexexample", "pools")).getByKey("captured").getItems()) {
			types.add(item.getType());
			if (item.getType().equals("phase"))
				item.generate(GAME.world, new BlockPos(9, 9, 9));
		}
		assertEquals("[command, entity, phase, tile]", types.toString());
		assertEquals(Blocks.field_150348_b, GAME.world.func_180495_p(new BlockPos(9, 9, 9)).func_177230_c());
	}

	@Test
	void sneakUsingInTheAirCyclesThePoolsOfItsKey() throws Exception {
		PoolsTest.write("config/test/cycle/a.nbt", "{}");
		PoolsTest.write("config/test/cycle/b.nbt", "{}");
		AlriNexUtils.setup(new ResourceLocation("test", "cycle"), ExtraData::new, pools -> {});
		ItemStack stack = hold();
		stack.func_196082_o().func_74778_a("key", "test:cycle");
		assertEquals("test:cycle", ITEM.func_200295_i(stack).getString());
		// These angles aim the use into the air rather than at a block. They are set back to 0 at
		// the end because GAME is shared.
		GAME.player.func_70012_b(0.5, 4, 0.5, 0, -90);
		GAME.player.func_226284_e_(true);
		ITEM.func_77659_a(GAME.world, GAME.player, Hand.MAIN_HAND);
		// Starting from key test:cycle, the first use shows b and the next shows a, the two pools
		// written above.
		assertEquals("b", ITEM.func_200295_i(stack).getString());
		ITEM.func_77659_a(GAME.world, GAME.player, Hand.MAIN_HAND);
		assertEquals("a", ITEM.func_200295_i(stack).getString());
		GAME.player.func_226284_e_(false);
		GAME.player.func_70012_b(0.5, 4, 0.5, 0, 0);
	}

	@Test
	void theCreativeTabHoldsAGlintingStackForEachKey() {
		NonNullList<ItemStack> stacks = NonNullList.func_191196_a();
		ITEM.func_150895_a(ItemGroup.field_78040_i, stacks);
		// One stack per registry key. Listed stacks glint, while a bare stack does not and is
		// named Random data.
		assertEquals(AlriNexUtils.registryKeys().size(), stacks.size());
		assertTrue(ITEM.func_77636_d(stacks.get(0)));
		assertFalse(ITEM.func_77636_d(new ItemStack(ITEM)));
		assertEquals("Random data", ITEM.func_200295_i(new ItemStack(ITEM)).getString());
	}

	@Test
	@SuppressWarnings("unchecked")
	void theStructureArgumentSuggestsAndTravels() throws Exception {
		StructureArgument argument = StructureArgument.struct(AlriNexUtils.resourceManager.func_199003_a("structures", path -> path.endsWith(".nbt")));
		CommandContext<CommandSource> context = new CommandContext<>(GAME.player.func_195051_bN(), null);
		// The builder starts at offset 15, just after "pools struct 0 ", so only pil is matched
		// and test:pillar.nbt is the single suggestion. Input that matches nothing gets no
		// suggestions.
		assertEquals(Collections.singletonList("test:pillar.nbt"), argument.listSuggestions(context, new SuggestionsBuilder("pools struct 0 pil", 15)).get().getList());
		assertTrue(argument.listSuggestions(context, new SuggestionsBuilder("x", 0)).get().getList().isEmpty());
		IArgumentSerializer<StructureArgument> serializer = (IArgumentSerializer<StructureArgument>) ArgumentTypes.get(new ResourceLocation("alrinex:structures"));
		PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
		// Writes the argument to a packet buffer and reads it back. The JSON of the sent and
		// received arguments must match and still list pillar.nbt.
		serializer.func_197072_a(argument, buffer);
		JsonObject sent = new JsonObject(), received = new JsonObject();
		serializer.func_212244_a(argument, sent);
		serializer.func_212244_a(serializer.func_197071_b(buffer), received);
		assertEquals(sent, received);
		assertTrue(sent.toString().contains("pillar.nbt"), sent.toString());
	}
}
