/*
 * Keeps a map of named RandomPool objects for one registry key and moves them between memory and
 * .nbt text files under config/. deserialize must run first, because it is the only place that
 * creates the map that every accessor uses. It walks the folder, parses each file, and builds each
 * pool's extra data from the "extra" tag. It passes each other list entry to the registered
 * deserializers through processJson. serialize and serializeLevel write pools back, and both
 * deserialize and serializeLevel report the current map to the afterDeserialization callback.
 * Parse and build failures are appended to errors rather than thrown.
 */
package alrinex.data;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import alrinex.api.ExtraData;
import alrinex.api.weighteditems.WeightedActivable;
import alrinex.api.weighteditems.WeightedDeserializer;
import alrinex.registries.Registries;

public class RandomContentsData<T extends ExtraData> {

    private static final String[] EXTENSION = { "nbt" };
    /**
     * Root for every content folder; getContentPath also uses it as the limit that written files
     * may not leave.
     */
    private static final Path BasePath = Paths.get("config/");
    /**
     * Keyed by each pool's path relative to the content folder, without extension; stays null
     * until deserialize runs.
     */
    private Map<String, RandomPool<T>> contents;
    public static IForgeRegistry<WeightedDeserializer> WeightedDeserializers;
    private final String contentpath;
    private final Supplier<T> extradataConstructor;
    private final Consumer<Map<String, RandomPool<T>>> afterDeserialization;
    private final ResourceLocation registryKey;
    /**
     * Only ever appended to here, so messages from successive deserialize calls pile up.
     */
    public List<String> errors = new ArrayList<>();

    public RandomContentsData(ResourceLocation registryKey, Supplier<T> extradataConstructor,
            Consumer<Map<String, RandomPool<T>>> afterDeserialization) {
        // Builds a folder such as config/a/b/ from two parts of the registry key, always ending in
        // a slash.
        this.contentpath = BasePath + "/" + registryKey.func_110624_b() + "/" + registryKey.func_110623_a() + "/";
        this.registryKey = registryKey;
        this.extradataConstructor = extradataConstructor;
        this.afterDeserialization = afterDeserialization;
    }

    public ResourceLocation getRegistryKey() {
        return registryKey;
    }

    public String getFolderPath() {
        return contentpath;
    }

    /**
     * Replaces any pool with the same file path and returns the one it displaced, or null.
     */
    public RandomPool<T> addContent(RandomPool<T> content) {
        return contents.put(content.getFilePath(), content);
    }

    /**
     * Keys sorted in natural String order, rebuilt on every call.
     */
    public ArrayList<String> orderedKeys() {
        ArrayList<String> orderedKeys = new ArrayList<>(contents.keySet());
        Collections.sort(orderedKeys);
        return orderedKeys;
    }

    /**
     * Index refers to the sorted key order, so it stays stable between calls only while the key
     * set is unchanged; an index outside the size throws.
     */
    public RandomPool<?> getByOrderedIndex(int index) {
        return this.contents.get(this.orderedKeys().get(index));
    }

    public RandomPool<?> getByKey(String key) {
        return this.contents.get(key);
    }

    public boolean containsKey(String key) {
        return this.contents.containsKey(key);
    }

    public int getSize() {
        return this.contents.size();
    }

    public void clear() {
        this.contents.clear();
    }

    public boolean isEmpty() {
        return this.contents.isEmpty();
    }

    public RandomPool<T> remove(String key) {
        return this.contents.remove(key);
    }

    public void serialize() {
        File folder = new File(contentpath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Each write goes through serializeLevel, so afterDeserialization fires once per pool
        // written.
        for (RandomPool<?> content : this.contents.values()) {
            this.serializeLevel(content);
        }

    }

    /**
     * Returns false if any single entry failed, but keeps processing the remaining entries and
     * deserializers so that every error in the file is recorded.
     */
    private boolean processJson(CompoundNBT json, BiConsumer<CompoundNBT, WeightedActivable<?, ?>> consumer, String filepath) {
        boolean success = true;
        for (ResourceLocation resource : RandomContentsData.WeightedDeserializers.getKeys()) {
            // Deserializers whose key has "alrinex" as that part are looked up by the short name
            // alone; all others are looked up by their full key string.
            String key = resource.func_110624_b().equals("alrinex") ? resource.func_110623_a() : resource.toString();
            if (json.func_74764_b(key) && Registries.isDeserializerAvailableForMod(registryKey, key)) {
                for (INBT obj : json.func_150295_c(key, 10)) {
                    CompoundNBT nbt = (CompoundNBT) obj;
                    try {
                        // The entry and its built item go to the consumer; deserialize uses this
                        // to add the item to the pool.
                        consumer.accept(nbt,
                                WeightedDeserializers.getValue(resource).createWeightedItem(nbt, this.registryKey));
                    } catch (Exception e) {
                        this.errors.add(e.toString() + "\n in " + filepath + ": " + nbt.toString());
                        e.printStackTrace();
                        success = false;
                    }
                }
            }
        }
        return success;
    }

    public void deserialize() throws IOException, InstantiationException, IllegalAccessException {
        // A fresh map on every call discards pools from any earlier load.
        this.contents = new HashMap<>();
        File folder = new File(contentpath);
        if (!folder.exists()) {
            folder.mkdirs();
            // A missing folder yields an empty map, and afterDeserialization is not called in this
            // case.
            return;
        }

        Path folderPath = folder.toPath();
        Iterator<File> files = FileUtils.iterateFiles(folder, EXTENSION, true);
        File file;
        String filepath;
        CompoundNBT json;
        while (files.hasNext()) {
            file = files.next();
            // Relative path with forward slashes on every platform, e.g. "caves/chest.nbt"; the
            // pool key then drops the extension, giving "caves/chest".
            filepath = folderPath.relativize(file.toPath()).toString().replace("\\", "/");
            json = getTagFromJson(FileUtils.readFileToString(file, StandardCharsets.UTF_8), filepath);
            // Files that fail to parse are skipped; getTagFromJson has already recorded the error.
            if (json == null)
                continue;
            RandomPool<T> content = new RandomPool<T>(FilenameUtils.removeExtension(filepath),
                    (T) extradataConstructor.get().deserialize(json.func_74775_l("extra")));
            // A pool is stored only when all of its entries deserialized; one bad entry drops the
            // whole file.
            if (this.processJson(json, (obj, weighteditem) -> {
                content.addItem(weighteditem);
            }, filepath))
                this.contents.put(content.getFilePath(), content);
        }

        this.afterDeserialization.accept(this.contents);
    }

    public boolean serializeLevel(RandomPool<?> content) {
        CompoundNBT blockContent = new CompoundNBT();
        content.serializeJson(blockContent);
        // Overwrites the target file; getContentPath may throw IOException, and that case also
        // leads to the false return.
        try (PrintWriter writer = new PrintWriter(this.getContentPath(content).toFile(), "utf-8")) {
            // Text form indented with tabs, which deserialize reads back through JsonToNBT.
            writer.print(blockContent.func_199850_a("\t", 0).getString());
            writer.close();
            this.afterDeserialization.accept(this.contents);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private Path getContentPath(RandomPool<?> content) throws IOException {
        Path filepath = Paths.get(contentpath, content.getFilePath() + ".nbt");
        // Refuses pool paths that normalize to a location outside config/, e.g. a file path of
        // "../../x".
        if (!filepath.normalize().toAbsolutePath().startsWith(BasePath.toAbsolutePath())) {
            throw new IOException("Could not serialize file: " + content.getFilePath());
        }
        // Creates the subfolders that nested pool paths such as "caves/chest" need.
        filepath.toFile().getParentFile().mkdirs();
        return filepath;
    }

    /**
     * Returns null on a syntax error after logging it with the file path, so callers must check
     * for null.
     */
    private CompoundNBT getTagFromJson(String json, String filepath) {
        try {
            return JsonToNBT.func_180713_a(json);
        } catch (CommandSyntaxException e) {
            this.errors.add(e.toString() + "\n in " + filepath);
            e.printStackTrace();
            return null;
        }
    }
}
