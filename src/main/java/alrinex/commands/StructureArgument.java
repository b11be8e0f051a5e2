/*
 * Reads a namespaced location as a structure name, suggests names from a fixed collection, and
 * confirms that the file exists through the resource manager. struct strips the first 11
 * characters, the length of "structures/", from each listed path, and getStructure adds that
 * prefix back, so "ns:house.nbt" resolves to "ns:structures/house.nbt". The nested Serializer
 * writes the collection as a count followed by each location and reads it back in that order.
 */
package alrinex.commands;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.command.CommandSource;
import net.minecraft.command.ISuggestionProvider;
import net.minecraft.command.arguments.IArgumentSerializer;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;

import alrinex.api.AlriNexUtils;

public class StructureArgument implements ArgumentType<ResourceLocation> {
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(new TranslationTextComponent("argument.structure.notexist"));

    /**
     * Locations offered as suggestions, already stripped of the folder prefix.
     */
    private Collection<ResourceLocation> collection;

    public StructureArgument(Collection<ResourceLocation> collection) {
        this.collection = collection;
    }

    /**
     * Returns null when nothing is left to read instead of throwing.
     */
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return reader.canRead() ? ResourceLocation.func_195826_a(reader) : null;
    }

    public static ResourceLocation getStructure(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        ResourceLocation input = context.getArgument(name, ResourceLocation.class);
        ResourceLocation structure = new ResourceLocation(input.func_110624_b(), "structures/" + input.func_110623_a());
        // Only a location that exists as a resource passes; anything else fails with the
        // "notexist" message.
        if (AlriNexUtils.resourceManager.func_219533_b(structure))
            return structure;
        throw INVALID.create();
    }

    public static StructureArgument struct(Collection<ResourceLocation> collection) {
        return new StructureArgument(collection.stream().map((r) -> new ResourceLocation(r.func_110624_b(), r.func_110623_a().substring(11))).collect(Collectors.toList()));
    }

    /**
     * No suggestions are given until at least one character has been typed; then the collection is
     * matched from the argument's start.
     */
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (!(context.getSource() instanceof ISuggestionProvider)) {
            return Suggestions.empty();
        } else {
            if (builder.getRemaining().isEmpty()) {
                return builder.buildFuture();
            } else {
                return ISuggestionProvider.func_197014_a(collection, builder.createOffset(builder.getStart()));
            }
        }
    }

    public static class Serializer implements IArgumentSerializer<StructureArgument> {
        @Override
        public void func_197072_a(StructureArgument argument, PacketBuffer buffer) {
            // The count is written first because the reader needs it to know how many locations
            // follow.
            buffer.writeInt(argument.collection.size());
            argument.collection.forEach((r) -> {
                buffer.func_192572_a(r);
            });
        }

        @Override
        public StructureArgument func_197071_b(PacketBuffer buffer) {
            ArrayList<ResourceLocation> collection = new ArrayList<>();
            int size = buffer.readInt();

            while (size > 0) {
                collection.add(buffer.func_192575_l());
                --size;
            }

            return new StructureArgument(collection);
        }

        @Override
        public void func_212244_a(StructureArgument argument, JsonObject obj) {
            // The JSON form lists the collection under "features".
            obj.add("features", new Gson().toJsonTree(argument.collection));
        }
    }
}
