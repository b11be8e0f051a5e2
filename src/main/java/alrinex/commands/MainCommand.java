/*
 * Builds a Brigadier command tree under a caller-chosen name that manages one RandomContentsData
 * registry of pools. Its subcommands list, create, replace, remove and clear pools, append
 * structures or commands to a pool, fill a container from a pool, print usage help and reload from
 * disk. Every pool is addressed by its position in orderedKeys, so the index printed by the list
 * subcommand is the one the other subcommands take. Container scans turn each slot into a weight
 * keyed by block or NBT tag, convert every key into a weighted entry, then register the pool and
 * write it back through serializeLevel.
 */
package alrinex.commands;

import static com.mojang.brigadier.arguments.IntegerArgumentType.getInteger;
import static com.mojang.brigadier.arguments.IntegerArgumentType.integer;
import static com.mojang.brigadier.arguments.StringArgumentType.getString;
import static com.mojang.brigadier.arguments.StringArgumentType.string;

import com.google.common.collect.Iterators;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.BlockPosArgument;
import net.minecraft.entity.EntityType;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

import org.apache.commons.io.FilenameUtils;

import alrinex.api.ExtraData;
import alrinex.api.ExtraDataCommand;
import alrinex.api.AlriNexUtils;
import alrinex.api.weighteditems.WeightedActivable;
import alrinex.api.weighteditems.WeightedDeserializer;
import alrinex.data.RandomContentsData;
import alrinex.data.RandomPool;
import alrinex.items.DataItem;
import alrinex.weighteditems.WeightedBlock;
import alrinex.weighteditems.WeightedCommand;
import alrinex.weighteditems.WeightedMob;
import alrinex.weighteditems.WeightedRandomContent;
import alrinex.weighteditems.WeightedStructure;
import alrinex.weighteditems.WeightedTile;

public class MainCommand {

    /**
     * The `extra` object adds its own argument nodes after "pos" on both fill branches and later
     * rebuilds its value from whatever nodes were parsed after "pos".
     */
    public static <T extends ExtraData> void register(CommandDispatcher<CommandSource> dispatcher, String name, ResourceLocation registryKey, ExtraDataCommand<T> extra) {
        // Unchecked cast; the registry stored under registryKey is assumed to hold pools whose
        // extra data is T, matching the `extra` handler.
        RandomContentsData<T> contents = (RandomContentsData<T>) AlriNexUtils.get(registryKey);
        dispatcher.register(Commands.func_197057_a(name).requires((source) ->
                        source.func_197034_c(2) && source.func_197023_e() != null)
                .then(Commands.func_197057_a("list").executes((context) ->
                                list(context.getSource(), contents))
                        .then(Commands.func_197056_a("index", integer(0))
                                .executes((context) ->
                                        list(context.getSource(), getInteger(context, "index"), contents))))
                .then(Commands.func_197057_a("fill")
                        .then(Commands.func_197057_a("replace")
                                .then(Commands.func_197056_a("index", integer(0))
                                        .then(extra.arguments(Commands.func_197056_a("pos", BlockPosArgument.func_197276_a()), (context) ->
                                                fill(context.getSource(), BlockPosArgument.func_197273_a(context, "pos"), null, getInteger(context, "index"), extra.fromCommand(context, getRemainingNodes(context, 5)), contents))))
                        ).then(Commands.func_197057_a("add")
                                .then(Commands.func_197056_a("file name", StringArgumentType.string())
                                        .then(extra.arguments(Commands.func_197056_a("pos", BlockPosArgument.func_197276_a()), (context) ->
                                                fill(context.getSource(), BlockPosArgument.func_197273_a(context, "pos"), getString(context, "file name"), 0, extra.fromCommand(context, getRemainingNodes(context, 5)), contents)))))
                )
                .then(Commands.func_197057_a("remove")
                        .then(Commands.func_197056_a("index", integer(0))
                                .executes((context) ->
                                        remove(context.getSource(), getInteger(context, "index"), contents))))
                .then(Commands.func_197057_a("clear")
                        .executes((context) ->
                                clear(context.getSource(), contents))
                )
                .then(Commands.func_197057_a("struct")
                        .then(Commands.func_197056_a("index", integer(0))
                                .then(Commands.func_197056_a("structure name", StructureArgument.struct(AlriNexUtils.resourceManager.func_199003_a("structures", (path) -> path.endsWith(".nbt"))))
                                        .then(Commands.func_197056_a("weight", integer(1))
                                                .executes((context) ->
                                                        structure(context.getSource(), StructureArgument.getStructure(context, "structure name"), getInteger(context, "index"), getInteger(context, "weight"), contents)))))
                )
                .then(Commands.func_197057_a("Placestruct")
                        .then(Commands.func_197056_a("structure name", StructureArgument.struct(AlriNexUtils.resourceManager.func_199003_a("structures", (path) -> path.endsWith(".nbt"))))
                                .executes((context) ->
                                        structureTest(context.getSource(), StructureArgument.getStructure(context, "structure name"))))
                )
                .then(Commands.func_197057_a("addCommand")
                        .then(Commands.func_197056_a("command", StringArgumentType.string())
                                .then(Commands.func_197056_a("index", integer(0))
                                        .then(Commands.func_197056_a("weight", integer(1))
                                                .executes((context) ->
                                                        addCommand(context.getSource(), getInteger(context, "index"), getInteger(context, "weight"), getString(context, "command"), contents)))))
                )
                .then(Commands.func_197057_a("get")
                        .then(Commands.func_197056_a("index", integer())
                                .then(Commands.func_197056_a("inventory pos", BlockPosArgument.func_197276_a())
                                        .executes((context) ->
                                                GetLevel(context.getSource(), BlockPosArgument.func_197273_a(context, "inventory pos"), getInteger(context, "index"), contents))))
                )
                .then(Commands.func_197057_a("help")
                        .executes((context) ->
                                help(context.getSource(), dispatcher, name))
                        .then(Commands.func_197056_a("subcommand", string())
                                .executes((context) ->
                                        help(context.getSource(),context, dispatcher, name))))
                .then(Commands.func_197057_a("reload")
                        .executes((context) ->
                                reload(context.getSource(), contents))
                )
        );
    }

    /**
     * Thrown by the subcommand form of help when the given word matches no child of the root node.
     */
    private static final SimpleCommandExceptionType ERROR_FAILED = new SimpleCommandExceptionType(new TranslationTextComponent("commands.help.failed"));

    /**
     * Re-reads the pool folder through deserialize, reports every collected error in red, and
     * returns 1; any of the three checked exceptions is printed and gives 0.
     */
    private static int reload(CommandSource sender, RandomContentsData<?> contents) {
        try {
            sender.func_197030_a(new TranslationTextComponent("commands.alrinex.reload.start", contents.getFolderPath()), true);
            contents.deserialize();
            if (!contents.errors.isEmpty()) {
                sender.func_197021_a(new StringTextComponent("[" + contents.errors.size() + "] errors found in " + contents.getFolderPath()).func_240699_a_(TextFormatting.RED));
                contents.errors.forEach(error ->
                        sender.func_197021_a(new StringTextComponent(error).func_240699_a_(TextFormatting.RED)));
                // Cleared after reporting so the next reload shows only its own errors.
                contents.errors.clear();
            }
            sender.func_197030_a(new TranslationTextComponent("commands.alrinex.reload", contents.getFolderPath()), true);
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns a view of the parsed nodes from fromIndex to the end; fromIndex must not exceed the
     * node count.
     */
    private static List<ParsedCommandNode<CommandSource>> getRemainingNodes(CommandContext<CommandSource> context, int fromIndex) {
        List<ParsedCommandNode<CommandSource>> nodes = context.getNodes();
        return nodes.subList(fromIndex, nodes.size());
    }

    /**
     * Prints one gray "/name usage" line for each smart-usage entry of the root literal registered
     * under `name`.
     */
    public static int help(CommandSource sender, CommandDispatcher<CommandSource> dispatcher, String name) {
        Map<CommandNode<CommandSource>, String> map = dispatcher.getSmartUsage(dispatcher.getRoot().getChild(name), sender);
        sender.func_197030_a(new TranslationTextComponent("commands.alrinex.help", name), false);
        for (String s : map.values()) {
            sender.func_197030_a((new StringTextComponent("/" + name + " " + s)).func_240699_a_(TextFormatting.GRAY), false);
        }
        return 1;
    }

    /**
     * Matches the subcommand word against the children of the root literal and prints usage for
     * the last match. A node with no further usage gets a single line for the bare subcommand.
     */
    public static int help(CommandSource sender, CommandContext<CommandSource> context, CommandDispatcher<CommandSource> dispatcher, String name) throws CommandSyntaxException {
        String subcommand = getString(context, "subcommand");
        StringReader reader = new StringReader(subcommand);
        // getRelevantNodes reads from the reader, so the subcommand text is resolved the same way
        // a typed command would be.
        Iterator<? extends CommandNode<CommandSource>> parseResult = context.getRootNode().getChild(name).getRelevantNodes(reader).iterator();

        if (parseResult.hasNext()) {
            Map<CommandNode<CommandSource>, String> map = dispatcher.getSmartUsage(Iterators.getLast(parseResult), sender);
            // The title key is built from the typed word, so "list" looks up "alrinex.list.help".
            sender.func_197030_a(new TranslationTextComponent("alrinex." + subcommand + ".help", name), false);
            if (map.isEmpty()) {
                sender.func_197030_a((new StringTextComponent("/" + name + " " + subcommand)).func_240699_a_(TextFormatting.GRAY), false);
            } else {
                for (String s : map.values()) {
                    sender.func_197030_a(new StringTextComponent("/" + name + " " + subcommand + " " + s).func_240699_a_(TextFormatting.GRAY), false);
                }
            }
            return 1;
        }
        throw ERROR_FAILED.create();
    }

    /**
     * Fills the container at pos from the pool at the given index. It returns 0 if the index is
     * past the end, no container is there, or the container has fewer slots than the pool's size.
     */
    public static int GetLevel(CommandSource sender, BlockPos pos, int index, RandomContentsData<?> contents) {
        if (index >= contents.getSize())
            return 0;
        IInventory inventory = getInventory(sender, pos);
        if (inventory != null) {
            RandomPool<?> content = contents.getByOrderedIndex(index);
            if (content != null && inventory.func_70302_i_() >= content.getSize()) {
                // Feedback is sent only when fillInventory reports success, but the command still
                // returns 1 once the size check has passed.
                if (content.fillInventory(inventory))
                    sender.func_197030_a(new TranslationTextComponent("commands.alrinex.get"), true);
                return 1;
            }
        }
        return 0;
    }

    /**
     * Appends a weighted command to the pool at index and saves that pool.
     */
    public static int addCommand(CommandSource sender, int index, int weight, String command, RandomContentsData<?> contents) {
        if (index >= contents.getSize())
            return 0;
        // Drops one leading slash, so "/say hi" is stored as "say hi".
        if (command.startsWith("/"))
            command = command.substring(1);
        WeightedCommand wCommand = new WeightedCommand(command, weight);
        RandomPool<?> content = contents.getByOrderedIndex(index);
        addByMined(sender, content, wCommand, new StringTextComponent(command + " added."), contents);
        return 1;
    }

    /**
     * Appends a structure location with the given weight to the pool at index and saves that pool.
     */
    public static int structure(CommandSource sender, ResourceLocation structure, int index, int weight, RandomContentsData<?> contents) {
        if (index >= contents.getSize())
            return 0;
        WeightedStructure wStructure = new WeightedStructure(structure, weight);
        RandomPool<?> content = contents.getByOrderedIndex(index);
        addByMined(sender, content, wStructure, new TranslationTextComponent("commands.alrinex.structure", content.getFilePath()), contents);
        return 1;
    }

    /**
     * Places the structure once at the block position of the source's entity. The weight of 0 is
     * unused because the entry is never stored.
     */
    public static int structureTest(CommandSource sender, ResourceLocation structure) throws CommandSyntaxException {
        WeightedStructure wStructure = new WeightedStructure(structure, 0);
        wStructure.generate(sender.func_197023_e(), sender.func_197035_h().func_233580_cy_());
        return 1;
    }

    /**
     * Prints one gray line per pool as "index: file (total weight: w)", in orderedKeys order, so
     * each shown index matches getByOrderedIndex.
     */
    public static int list(CommandSource sender, RandomContentsData<?> contents) {
        IFormattableTextComponent builder = new StringTextComponent(TextFormatting.UNDERLINE + "List" + TextFormatting.RESET).func_240699_a_(TextFormatting.DARK_GRAY);
        List<String> orderedKeys = contents.orderedKeys();
        for (int index = 0; index < orderedKeys.size(); index++) {
            String fileName = orderedKeys.get(index);
            builder.func_230529_a_(new StringTextComponent(String.format("\n%s: %s (total weight: %s)", index, fileName, contents.getByKey(fileName).getTotalWeight())).func_240699_a_(TextFormatting.GRAY));
        }
        sender.func_197030_a(builder, true);
        return 1;
    }

    /**
     * Prints the pool at index as the array form of its serializeString list; an index past the
     * end returns 0.
     */
    public static int list(CommandSource sender, int index, RandomContentsData<?> contents) {
        if (index >= contents.getSize())
            return 0;
        RandomPool<?> content = contents.getByOrderedIndex(index);
        if (content != null)
            sender.func_197030_a(new StringTextComponent(Arrays.toString(content.serializeString().toArray())), true);
        return 1;
    }

    /**
     * Builds a new pool from the container at pos and registers and saves it only when the scan
     * succeeds.
     */
    public static <T extends ExtraData> int fill(CommandSource sender, BlockPos pos, String filename, int index, T extra, RandomContentsData<T> contents) {
        IInventory tile = getInventory(sender, pos);
        if (tile != null) {
            // A non-null filename means the "add" branch; the "replace" branch passes null and
            // takes the name from the pool at index.
            if (filename != null) {
                // Normalizes the path and drops any trailing separator before the duplicate check,
                // so "a/./b/" is checked as "a/b".
                filename = FilenameUtils.normalizeNoEndSeparator(filename);
                if (contents.containsKey(filename)) {
                    sender.func_197021_a(new TranslationTextComponent("commands.alrinex.alreadyexist", filename));
                    return 0;
                }
            } else {
                if (index >= contents.getSize())
                    return 0;
                filename = contents.getByOrderedIndex(index).getFilePath();
            }
            RandomPool<T> newContent = new RandomPool<>(filename, extra);
            // addContent and saveConfig run only when every scanned key converted to an entry.
            if (fill(sender, tile, contents, newContent) == 1) {
                contents.addContent(newContent);
                sender.func_197030_a(new TranslationTextComponent("commands.alrinex.fill", filename), true);
                saveConfig(sender, newContent, contents);
                return 1;
            }
        }
        return 0;
    }


    /**
     * Scans every slot of the container into weights summed by key, then turns each key into a
     * weighted entry added to newContent. It returns 0 as soon as one NBT key cannot be converted.
     */
    public static int fill(CommandSource sender, IInventory tile, RandomContentsData<?> contents, RandomPool<?> newContent) {
        HashMap<Object, Integer> weightByData = new HashMap<>();
        for (int slot = 0; slot < tile.func_70302_i_(); slot++) {
            ItemStack stack = tile.func_70301_a(slot);
            Item item = stack.func_77973_b();
            Object data = null;
            // A block item is keyed by its Block, and a DataItem by its tag, which is ignored if
            // the stack has none.
            if (item instanceof BlockItem) {
                data = Block.func_149634_a(item);
            } else if (item instanceof DataItem) {
                if (stack.func_77942_o()) {
                    data = stack.func_77978_p().func_74737_b();
                }
            } else if (!stack.func_190926_b())
                data = entityCompoundFromStack(stack);

            if (data != null) {
                // Weights add up per equal key: slots holding 16 and 8 of the same block give one
                // block entry with weight 24.
                int currentWeight = weightByData.getOrDefault(data, 0);
                weightByData.put(data, stack.func_190916_E() + currentWeight);
            }
        }
        for (Map.Entry<?, Integer> data : weightByData.entrySet()) {
            Object key = data.getKey();
            int weight = data.getValue();
            if (key instanceof Block) {
                newContent.addItem(new WeightedBlock((Block) key, weight));
            } else {
                // Every non-Block key here is a CompoundNBT, from either a DataItem tag or
                // entityCompoundFromStack.
                WeightedActivable<?, ?> item = createType(sender, (CompoundNBT) key, weight, contents.getRegistryKey());
                if (item == null)
                    return 0;
                newContent.addItem(item);
            }
        }
        return 1;
    }

    /**
     * Wraps a one-item copy of the stack under "Item" and sets "id" to the registry name of a
     * fixed entity type.
     */
    private static CompoundNBT entityCompoundFromStack(ItemStack stack) {
        CompoundNBT compound = new CompoundNBT();
        ItemStack copy = stack.func_77946_l();
        // The count is forced to 1 because the stack count is used as the weight instead.
        copy.func_190920_e(1);
        compound.func_218657_a("Item", copy.func_77955_b(new CompoundNBT()));
        compound.func_74778_a("id", EntityType.field_200765_E.getRegistryName().toString());
        return compound;
    }

    /**
     * Picks the entry kind from the tag. A string-valued "type" selects a registered deserializer;
     * without it, string tags "alrinex", "filename" and "cmd" are checked in that order, and a mob
     * entry is the fallback.
     */
    private static WeightedActivable<?, ?> createType(CommandSource sender, CompoundNBT nbt, int weight, ResourceLocation registryKey) {
        if (nbt.func_74764_b("type")) {
            WeightedDeserializer deserializer = RandomContentsData.WeightedDeserializers.getValue(new ResourceLocation(nbt.func_74779_i("type")));
            if (deserializer != null) {
                // The weight is written into the tag so that the deserializer reads it along with
                // the other fields.
                nbt.func_74768_a("weight", weight);
                return deserializer.createWeightedItem(nbt, registryKey);
            }
            sender.func_197030_a(new TranslationTextComponent("commands.alrinex.typefail", registryKey.toString(), nbt.func_74779_i("type")).func_240699_a_(TextFormatting.RED), true);
            return null;
        } else {
            // Tag type 8 is the NBT string type, so each key only counts when it holds a string.
            if (nbt.func_150297_b("alrinex", 8)) {
                return new WeightedTile(nbt, weight);
            } else if (nbt.func_150297_b("filename", 8)) {
                WeightedRandomContent phase = new WeightedRandomContent(nbt.func_74779_i("filename"), weight);
                phase.setKey(registryKey);
                return phase;
            } else if (nbt.func_150297_b("cmd", 8)) {
                return new WeightedCommand(nbt.func_74779_i("cmd"), weight);
            } else {
                return new WeightedMob(nbt, weight);
            }
        }
    }

    /**
     * Resolves index to its key through orderedKeys, removes that pool and deletes its file; an
     * index past the end returns 0.
     */
    public static int remove(CommandSource sender, int index, RandomContentsData<?> contents) {
        if (index >= contents.getSize())
            return 0;
        RandomPool<?> content = contents.remove(contents.orderedKeys().get(index));
        if (content != null) {
            sender.func_197030_a(new TranslationTextComponent("commands.alrinex.remove", content.getFilePath()), true);
            // The path is a plain string join, so a folder "data/" and file path "a/b" give
            // "data/a/b.nbt"; the folder path must end with a separator.
            File file = new File(contents.getFolderPath() + content.getFilePath() + ".nbt");
            if (file.exists())
                file.delete();
        }
        return 1;
    }

    /**
     * Adds the entry, saves the pool and sends feedback, but only when the pool exists; otherwise
     * nothing happens.
     */
    private static void addByMined(CommandSource sender, RandomPool<?> content, WeightedActivable<?, ?> item, ITextComponent feedback, RandomContentsData<?> contents) {
        if (content != null) {
            content.addItem(item);
            saveConfig(sender, content, contents);
            sender.func_197030_a(feedback, true);
        }
    }

    /**
     * Empties the registry and then deletes every entry directly inside the pool folder.
     */
    public static int clear(CommandSource sender, RandomContentsData<?> contents) {
        contents.clear();
        for (File file : new File(contents.getFolderPath()).listFiles())
            file.delete();

        sender.func_197030_a(new TranslationTextComponent("commands.alrinex.clear"), true);
        return 1;
    }

    /**
     * Writes one pool through serializeLevel and reports a failure to the sender without stopping
     * the command.
     */
    private static void saveConfig(CommandSource sender, RandomPool<?> content, RandomContentsData<?> contents) {
        if (!contents.serializeLevel(content))
            sender.func_197021_a(new TranslationTextComponent("commands.alrinex.savefailed", content.getFilePath()));
    }

    /**
     * Returns the tile entity at pos as an IInventory, or null when there is none or it is not a
     * container.
     */
    private static IInventory getInventory(CommandSource sender, BlockPos pos) {
        World world = sender.func_197023_e();
        TileEntity tileentity = world.func_175625_s(pos);
        if (tileentity != null && tileentity instanceof IInventory) {
            return (IInventory) tileentity;
        }
        return null;
    }
}
