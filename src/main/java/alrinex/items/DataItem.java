/*
 * Records data into the item's own NBT tag. Used on a living entity, it stores the entity's type
 * id and, unless the player sneaks, the entity's saved data with position and identity removed.
 * Used on a block entity, it stores a command block's command or the block entity's data plus the
 * block's registry name. Creative-tab stacks carry a "key" naming an entry from AlriNexUtils, and
 * sneak-using in the air with such a key steps a "filename" through that entry's ordered keys. The
 * display name shows whichever tag is present, and any tagged stack glints.
 */
package alrinex.items;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.tileentity.CommandBlockTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

import alrinex.api.AlriNexUtils;
import alrinex.data.RandomContentsData;
import alrinex.data.RandomPool;

public class DataItem extends Item {
    public DataItem() {
        super(new Properties().func_200916_a(ItemGroup.field_78040_i));
        setRegistryName("alrinex", "randomdata");
    }

    @Override
    public ActionResultType func_111207_a(ItemStack stack, PlayerEntity playerIn, LivingEntity target, Hand hand) {
        // Hands the held stack to getNbt and returns PASS, so the interaction is not consumed.
        getNbt(playerIn.func_184586_b(hand), playerIn, target);
        return ActionResultType.PASS;
    }

    public static void getNbt(ItemStack stack, PlayerEntity player, Entity target) {
        // Runs only on the server and only for entities whose type string is non-null; other
        // targets leave the stack untouched.
        if (!player.field_70170_p.field_72995_K && target.func_70022_Q() != null) {
            CompoundNBT nbt = new CompoundNBT();
            // Sneaking stores just the type id. Otherwise the full save is taken, the id is
            // written after it so it is present, and the copy is cleaned.
            if (player.func_213453_ef()) {
                nbt.func_74778_a("id", target.func_70022_Q());
            } else {
                target.func_189511_e(nbt);
                nbt.func_74778_a("id", target.func_70022_Q());
                removeUselessNbt(nbt);
            }
            // The new compound becomes the stack's tag, so an earlier key, cmd or filename is
            // lost.
            stack.func_77982_d(nbt);
        }
    }

    // Strips position and identity data, including from passengers, so the entity can be spawned elsewhere
    private static void removeUselessNbt(CompoundNBT nbt) {
        nbt.func_82580_o("UUID");
        nbt.func_82580_o("Pos");
        nbt.func_82580_o("Dimension");
        nbt.func_82580_o("Motion");
        // The three AP entries are removed together, with APX alone as the guard.
        if (nbt.func_74764_b("APX")) {
            nbt.func_82580_o("APX");
            nbt.func_82580_o("APY");
            nbt.func_82580_o("APZ");
        }
        // Tag type 9 is a list and 10 a compound; the recursion cleans nested passengers at any
        // depth.
        if (nbt.func_150297_b("Passengers", 9)) {
            ListNBT passengers = nbt.func_150295_c("Passengers", 10);
            passengers.forEach(passenger -> removeUselessNbt((CompoundNBT) passenger));
        }
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        if (!worldIn.func_201670_d()) {
            RayTraceResult raytraceresult = func_219968_a(worldIn, playerIn, RayTraceContext.FluidMode.NONE);
            if (raytraceresult.func_216346_c() == RayTraceResult.Type.BLOCK) {
                BlockPos pos = ((BlockRayTraceResult) raytraceresult).func_216350_a();
                TileEntity tile = worldIn.func_175625_s(pos);
                if (tile != null) {
                    // A command block used without sneaking yields only its command string;
                    // sneaking falls through to the branch that copies the full block entity data.
                    if (tile instanceof CommandBlockTileEntity && !playerIn.func_213453_ef()) {
                        CompoundNBT nbt = new CompoundNBT();
                        nbt.func_74778_a("cmd", ((CommandBlockTileEntity) tile).func_145993_a().func_145753_i());
                        stack.func_77982_d(nbt);
                    } else {
                        CompoundNBT nbt = tile.func_189515_b(new CompoundNBT());
                        // Stores the block's registry name under "alrinex" and removes the
                        // coordinates, so the data is not tied to this position.
                        nbt.func_74778_a("alrinex", worldIn.func_180495_p(pos).func_177230_c().getRegistryName().toString());
                        nbt.func_82580_o("x");
                        nbt.func_82580_o("y");
                        nbt.func_82580_o("z");
                        stack.func_77982_d(nbt);
                    }
                    // Only a hit on a block entity returns here; blocks without one fall through
                    // to the generic result at the end.
                    return ActionResult.func_226248_a_(stack);
                }
            } else if (playerIn.func_213453_ef() && stack.func_77942_o()) {
                // Sneak-using in the air cycles through the files of the selected registry
                CompoundNBT nbt = stack.func_77978_p();
                // An unknown or empty registry entry makes sneak-use do nothing.
                RandomContentsData<?> contents = contentsFromKey(nbt.func_74779_i("key"));
                if (contents != null && !contents.isEmpty()) {
                    int index = 0;
                    ArrayList<String> filenames = contents.orderedKeys();
                    if (stack.func_77942_o() && stack.func_77978_p().func_150297_b("filename", 8)) {
                        // indexOf returns -1 when the stored filename is no longer among the keys,
                        // so the step below restarts at the first key.
                        index = filenames.indexOf(nbt.func_74779_i("filename"));
                    }
                    // Example: with 3 keys and index 2, (2+1)%3 = 0 wraps to the first key; with
                    // index -1, (-1+1)%3 = 0 also gives the first key.
                    nbt.func_74778_a("filename", filenames.get((index + 1) % contents.getSize()));
                    stack.func_77982_d(nbt);
                    return ActionResult.func_226248_a_(stack);
                }
            }
        }
        return ActionResult.func_226248_a_(stack);
    }

    @Override
    public ITextComponent func_200295_i(ItemStack stack) {
        if (stack.func_77942_o()) {
            CompoundNBT nbt = stack.func_77978_p();
            // Tags are checked in priority order: id, cmd, filename, key. Type 8 means a string.
            if (nbt.func_150297_b("id", 8)) {
                return new StringTextComponent(nbt.func_74779_i("id"));
            } else if (nbt.func_150297_b("cmd", 8)) {
                return new StringTextComponent(nbt.func_74779_i("cmd"));
            } else if (nbt.func_150297_b("filename", 8)) {
                String filename = nbt.func_74779_i("filename");
                RandomContentsData<?> contents = contentsFromKey(nbt.func_74779_i("key"));
                // If the key resolves to nothing, no branch returns, and the default name is used.
                if (contents != null) {
                    RandomPool<?> content = contents.getByKey(filename);
                    if (content != null) {
                        return new StringTextComponent(content.getFilePath());
                    } else {
                        return new StringTextComponent(filename + "(not found)");
                    }
                }
            } else if (nbt.func_150297_b("key", 8)) {
                return new StringTextComponent(nbt.func_74779_i("key"));
            }
        }
        return super.func_200295_i(stack);
    }

    @Override
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (this.func_194125_a(group)) {
            // Adds one stack per registry key, each tagged only with "key", so the tab offers
            // every registered entry.
            for (ResourceLocation key : AlriNexUtils.registryKeys()) {
                ItemStack stack = new ItemStack(this);
                stack.func_196082_o().func_74778_a("key", key.toString());
                items.add(stack);
            }
        }
    }

    private RandomContentsData<?> contentsFromKey(String keyString) {
        ResourceLocation key = new ResourceLocation(keyString);
        // May return null for an unregistered key, which both callers check.
        return AlriNexUtils.get(key);
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        // Any tag at all, including a bare creative-tab key, makes the stack glint.
        return stack.func_77942_o();
    }
}
