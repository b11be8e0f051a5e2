/*
 * Exercises the pool command as typed by a player and at the console, pools with custom extra
 * data, the reporting of broken pool files, and per-key type availability. Pools are NBT text
 * files under config/<namespace>/<path>. The read and write helpers here are also used by the
 * other test classes to seed pools before setup.
 */
package alrinex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedCommandNode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.inventory.IInventory;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

import alrinex.api.AlriNexUtils;
import alrinex.api.ExtraData;
import alrinex.api.ExtraDataCommand;
import alrinex.registries.WeightedClassTypesAvailability;
import alrinex.registries.enums.AvailabilityMode;
import alrinex.weighteditems.WeightedCommand;

class PoolsTest {
	static final Game GAME = new Game();

	static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	/**
	 * Creates missing parent folders first, so a pool file can be written before setup has made
	 * its folder.
	 */
	static void write(String path, String text) throws IOException {
		new File(path).getParentFile().mkdirs();
		Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void theConsoleRunsWhatIsTypedAsTheOperator() {
		// Each input line is one console command, and the second line shows that a leading slash
		// is accepted.
		System.setIn(new ByteArrayInputStream(("setblock 2 4 9 chest\n/replaceitem block 2 4 9 container.0 stone 3\n"
				+ "pools fill add console 2 4 9\npools list\n").getBytes(StandardCharsets.UTF_8)));
		String said = Game.said(() -> {
			try {
				MinecraftServer.main(new String[0]);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
		// The chest slot holds 3 stone, so the console pool's total weight is 3, which the list
		// line checks.
		assertTrue(said.contains("Replaced a slot at 2, 4, 9 with 3 minecraft:stone\nconsole filled from the inventory\n"), said);
		assertTrue(said.matches("(?s).*\\d: console \\(total weight: 3\\).*"), said);
	}

	@Test
	void everySubcommandWorksAsTheOperatorTypesIt() throws IOException {
		// The chest at 2 4 0 is the source, with 3 stone and 2 diamond, and the empty chest at 3 4
		// 0 is the target for get.
		GAME.run("setblock 2 4 0 chest", "replaceitem block 2 4 0 container.0 stone 3", "replaceitem block 2 4 0 container.1 diamond 2", "setblock 3 4 0 chest");
		assertEquals("alpha filled from the inventory\n", GAME.run("pools fill add alpha 2 4 0"));
		assertTrue(read("config/alrinexexample/pools/alpha.nbt").contains("content: \"minecraft:stone\""));
		// Weights come from stack counts: 3 stone plus 2 diamond gives a total of 5, and the stone
		// entry prints as block:minecraft:stone;3.
		assertTrue(GAME.run("pools list").contains("\n0: alpha (total weight: 5)"));
		assertTrue(GAME.run("pools list 0").contains("block:minecraft:stone;3"));
		// The reply says say hi, without the slash, so the leading slash is dropped before the
		// command is stored.
		assertEquals("say hi added.\n", GAME.run("pools addCommand \"/say hi\" 0 4"));
		assertEquals("Structure added to alpha\n", GAME.run("pools struct 0 test:pillar.nbt 2"));
		// Reload reads the saved file again, so both additions must have been written to it: 5 + 4
		// for the command + 2 for the structure = 11.
		assertTrue(GAME.run("pools reload", "pools list").contains("alpha (total weight: 11)"));
		assertEquals("Inventory filled with the pool\n", GAME.run("pools get 0 3 4 0"));
		assertEquals(3, ((IInventory) GAME.world.func_175625_s(new BlockPos(3, 4, 0))).func_70301_a(0).func_190916_E());
		// A command with weight 2000 still lets get report a filled inventory.
		assertEquals("say hi added.\nInventory filled with the pool\n", GAME.run("pools addCommand \"say hi\" 0 2000", "pools get 0 3 4 0"));
		// Replacing pool 0 from the source chest drops every added command and the structure, so
		// the total goes back to 5.
		GAME.run("pools fill replace 0 2 4 0");
		assertTrue(GAME.run("pools list").contains("alpha (total weight: 5)"));
		assertTrue(GAME.run("pools help").contains("/pools list [<index>]\n/pools fill (replace <index> <pos>|add <file name> <pos>)\n"));
		assertEquals("Adds a command to a pool\n/pools addCommand <command> <index> <weight>\n", GAME.run("pools help addCommand"));
		GAME.run("pools Placestruct test:pillar.nbt");
		assertEquals(Blocks.field_150348_b, GAME.world.func_180495_p(new BlockPos(0, 4, 0)).func_177230_c());
		assertEquals("alpha removed\n", GAME.run("pools remove 0"));
		assertFalse(new File("config/alrinexexample/pools/alpha.nbt").exists());
		// A plain file named blocked sits where a folder is needed. blocked/x is still reported as
		// filled but then cannot be saved, while sub/x gets its subfolder created.
		write("config/alrinexexample/pools/blocked", "");
		assertEquals("sub/x filled from the inventory\nblocked/x filled from the inventory\nblocked/x could not be saved\n", GAME.run("pools fill add \"sub/x\" 2 4 0", "pools fill add \"blocked/x\" 2 4 0"));
		assertTrue(new File("config/alrinexexample/pools/sub/x.nbt").exists());
		// After clear, list prints only its List header.
		assertEquals("All pools removed\nList\n", GAME.run("pools clear", "pools list"));
	}

	@Test
	void wrongInputIsRefused() {
		GAME.run("setblock 2 4 1 chest", "replaceitem block 2 4 1 container.0 stone", "pools fill add beta 2 4 1");
		assertEquals("commands.help.failed\n", GAME.run("pools help nothing"));
		assertEquals("beta already exists\n", GAME.run("pools fill add beta 2 4 1"));
		// Index 9 does not exist, and list, remove and get all print nothing for it.
		assertEquals("", GAME.run("pools list 9", "pools remove 9", "pools get 9 2 4 1"));
		assertEquals("This structure does not exist\n", GAME.run("pools struct 0 test:none.nbt 1"));
		// A player from join(0) cannot use the command at all.
		assertTrue(GAME.run(GAME.server.join(0), "pools list").startsWith("Unknown or incomplete command"));
	}

	/**
	 * Extra data holding one int. deserialize fills this object and returns it, so Tier::new gives
	 * a blank instance that loading then fills.
	 */
	static class Tier extends ExtraData {
		int tier;

		@Override
		public CompoundNBT serialize() {
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74768_a("tier", tier);
			return nbt;
		}

		@Override
		public ExtraData deserialize(CompoundNBT nbt) {
			tier = nbt.func_74762_e("tier");
			return this;
		}
	}

	@Test
	void theArgumentsOfAnExtraDataCommandMakeTheExtraData() throws IOException {
		ResourceLocation key = new ResourceLocation("test", "tiers");
		AlriNexUtils.setup(key, Tier::new, pools -> {});
		// The extra tier argument follows fill's usual arguments, as in tiers fill add t 2 4 2 7.
		// fromCommand reads it by the name of the first extra node, so the name given in arguments
		// is not repeated there.
		AlriNexUtils.registerCommand(new FMLServerStartingEvent(GAME.server), "tiers", key, new ExtraDataCommand<Tier>() {
			@Override
			public ArgumentBuilder<CommandSource, ?> arguments(ArgumentBuilder<CommandSource, ?> arguments, Command<CommandSource> command) {
				return arguments.then(Commands.func_197056_a("tier", IntegerArgumentType.integer()).executes(command));
			}

			@Override
			public Tier fromCommand(CommandContext<CommandSource> context, List<ParsedCommandNode<CommandSource>> extraDataNodes) {
				Tier tier = new Tier();
				tier.tier = IntegerArgumentType.getInteger(context, extraDataNodes.get(0).getNode().getName());
				return tier;
			}
		});
		GAME.run("setblock 2 4 2 chest", "replaceitem block 2 4 2 container.0 stone", "tiers fill add t 2 4 2 7", "tiers reload");
		// The value is read after reload, so 7 shows that the tier was saved to the file and
		// deserialized again.
		assertEquals(7, ((Tier) AlriNexUtils.get(key).getByKey("t").getExtra()).tier);
	}

	@Test
	void aBrokenPoolFileIsLeftOutAndReported() throws IOException {
		ResourceLocation key = new ResourceLocation("test", "broken");
		// good loads. sub/bad has a number where a block name belongs and worse.nbt is cut off, so
		// both are left out and counted as [2] errors.
		write("config/test/broken/good.nbt", "{block: [{weight: 2, content: \"minecraft:stone\"}]}");
		write("config/test/broken/sub/bad.nbt", "{block: [{weight: 1, content: 5}]}");
		write("config/test/broken/worse.nbt", "{block: [");
		AlriNexUtils.setup(key, ExtraData::new, pools -> {});
		assertEquals(Collections.singletonList("good"), AlriNexUtils.get(key).orderedKeys());
		// The report is printed on a player's join only once: a second join prints nothing, while
		// reload prints it again.
		String joined = Game.said(() -> GAME.server.join(4));
		assertTrue(joined.startsWith("[2] errors found in config/test/broken/\n"), joined);
		assertTrue(joined.contains("\njava.lang.ClassCastException"), joined);
		assertTrue(joined.contains(" in sub/bad.nbt: {weight: 1, content: 5}\n"), joined);
		// Position 9 is the end of the 9-character text {block: [, where a value was expected.
		assertTrue(joined.contains("Expected value at position 9\n in worse.nbt\n"), joined);
		assertTrue(joined.endsWith("See logs for more information\n"), joined);
		assertEquals("", Game.said(() -> GAME.server.join(4)));
		AlriNexUtils.registerCommand(new FMLServerStartingEvent(GAME.server), "broken", key);
		assertTrue(GAME.run("broken reload").contains("[2] errors found in config/test/broken/"));
	}

	@Test
	void onlyAvailableTypesAreLoaded() throws IOException {
		ResourceLocation key = new ResourceLocation("test", "available");
		write("config/test/available/both.nbt", "{block: [{weight: 2, content: \"minecraft:stone\"}], command: [{weight: 1, content: \"say hi\"}]}");
		// Availability is applied by setup, so setup is rerun after each change. Without the
		// command class only block;2 remains, adding it back gives 2 + 1 = 3, and a whitelist of
		// commands alone keeps just the command entry.
		AlriNexUtils.removeAvailability(key, WeightedCommand.class);
		AlriNexUtils.setup(key, ExtraData::new, pools -> {});
		assertEquals("block:minecraft:stone;2", AlriNexUtils.get(key).getByKey("both").toString());
		AlriNexUtils.addAvailability(key, WeightedCommand.class);
		AlriNexUtils.setup(key, ExtraData::new, pools -> {});
		assertEquals(3, AlriNexUtils.get(key).getByKey("both").getTotalWeight());
		AlriNexUtils.updateAvailability(key, new WeightedClassTypesAvailability(Collections.singleton(WeightedCommand.class), AvailabilityMode.WHITELIST));
		AlriNexUtils.setup(key, ExtraData::new, pools -> {});
		assertEquals("command:say hi;1", AlriNexUtils.get(key).getByKey("both").toString());
	}
}
