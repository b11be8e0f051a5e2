/*
 * Holds a weighted list of WeightedActivable items for one content file, together with its extra
 * data. It keeps a running total weight, which drives random selection and the generation of one
 * item at a position. serializeJson writes the pool in the tag layout that RandomContentsData
 * reads back, and fillInventory lays the items out in an inventory.
 */
package alrinex.data;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.WeightedRandom;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

import org.apache.commons.io.FilenameUtils;

import alrinex.api.ExtraData;
import alrinex.api.weighteditems.WeightedActivable;

public class RandomPool<T extends ExtraData> {
    private ArrayList<WeightedActivable<?, ?>> items = new ArrayList<>();
    private final String filePath;
    private final T extra;

    /**
     * Sum of field_76292_a over items; addItem is the only place items are added, so the sum stays
     * in step with the list.
     */
    private int totalWeight = 0;

    /**
     * Each pool has its own Random, so draws are independent of other pools.
     */
    private Random rand = new Random();

    public RandomPool(String filepath, T extra, Object... items) {
        for (Object item : items) {
            // Each vararg must be a WeightedActivable, or the cast throws ClassCastException.
            this.addItem((WeightedActivable<?, ?>) item);
        }
        this.filePath = filepath;
        this.extra = extra;
    }

    public void generateRandom(ServerWorld world, BlockPos pos) {
        this.getRandom().generate(world, pos);
    }

    public WeightedActivable<?, ?> getRandom() {
        // Passes the cached total instead of summing on each draw.
        return WeightedRandom.func_76273_a(this.rand, this.items, this.totalWeight);
    }

    public String getFilePath() {
        return this.filePath;
    }

    @Deprecated
    public String getFileName() {
        return FilenameUtils.getBaseName(this.getFilePath());
    }

    public T getExtra() {
        return this.extra;
    }

    public ImmutableList<WeightedActivable<?, ?>> getItems() {
        // Returns a snapshot, so callers cannot change items or let totalWeight fall out of step.
        return ImmutableList.copyOf(this.items);
    }

    public ArrayList<String> serializeString() {
        ArrayList<String> serialized = new ArrayList<>();
        for (WeightedActivable<?, ?> item : items) {
            serialized.add(item.getString());
        }
        return serialized;
    }

    public void addItem(WeightedActivable<?, ?> item) {
        this.items.add(item);
        this.totalWeight += item.field_76292_a;
    }

    public String toString() {
        return String.join(";", this.serializeString());
    }

    public void serializeJson(CompoundNBT blockContent) {
        // The "extra" tag is written before any item lists.
        blockContent.func_218657_a("extra", this.getExtra().serialize());

        for (WeightedActivable<?, ?> item : this.items) {
            ListNBT serialized;
            // Items sharing a type are gathered into one list under that type name. Two items of
            // type "x" give one key "x" with two entries, the layout that processJson reads back.
            if (blockContent.func_150297_b(item.getType(), 9)) {
                serialized = blockContent.func_150295_c(item.getType(), 10);
            } else {
                serialized = new ListNBT();
                blockContent.func_218657_a(item.getType(), serialized);
            }
            serialized.add(item.serializeJson());
        }
    }

    public int getSize() {
        return this.items.size();
    }

    public int getTotalWeight() {
        return this.totalWeight;
    }

    /**
     * Returns false when the inventory runs out of slots before the loop has started every item.
     */
    public boolean fillInventory(IInventory inventory) {
        int index = 0;
        int count;
        WeightedActivable<?, ?> item;

        int slot;
        for (slot = 0; slot < this.items.size(); ++slot) {
            if (index >= inventory.func_70302_i_()) {
                break;
            }

            item = this.items.get(slot);
            // The item's field_76292_a is used as the amount to place, not just as its selection
            // weight.
            count = item.field_76292_a;

            while (count > 0 && index < inventory.func_70302_i_()) {
                // Each slot gets toStack of the remaining count, and the count then drops by the
                // inventory's stack limit. With a count of 150 and a limit of 64, three slots
                // receive 150, 86 and 22.
                inventory.func_70299_a(index++, item.toStack(count));
                count -= inventory.func_70297_j_();
            }
        }
        // Every slot left over is set to ItemStack.field_190927_a, so contents from earlier use do
        // not remain.
        while (index < inventory.func_70302_i_()) {
            inventory.func_70299_a(index++, ItemStack.field_190927_a);
        }

        return slot == this.items.size();
    }

}
