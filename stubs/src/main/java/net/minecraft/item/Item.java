// Stand-in for Minecraft: an item and what the game calls on it.
package net.minecraft.item;

import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
	private final ItemGroup group;

	public Item(Properties properties) { this.group = properties.group; }

	public ActionResultType func_111207_a(ItemStack stack, PlayerEntity player, LivingEntity target, Hand hand) {
		return ActionResultType.PASS;
	}

	public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
		return new ActionResult<>(ActionResultType.PASS, player.func_184586_b(hand));
	}

	// The block the player looks at, within reach
	protected static RayTraceResult func_219968_a(World world, PlayerEntity player, RayTraceContext.FluidMode fluidMode) {
		// Ignores fluidMode and counts any non-air block, sampled every 0.05 blocks out to 5 from
		// a fixed 1.62 eye height; Minecraft traces block shapes exactly and honours the fluid
		// mode.
		double yaw = Math.toRadians(player.field_70177_z), pitch = Math.toRadians(player.field_70125_A);
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		BlockPos pos = player.func_233580_cy_();
		for (double distance = 0; distance <= 5; distance += 0.05) {
			pos = new BlockPos(player.func_226277_ct_() + dx * distance, player.func_226278_cu_() + 1.62 + dy * distance, player.func_226281_cx_() + dz * distance);
			if (world.func_180495_p(pos).func_177230_c() != Blocks.field_150350_a)
				return new BlockRayTraceResult(RayTraceResult.Type.BLOCK, pos);
		}
		return new BlockRayTraceResult(RayTraceResult.Type.MISS, pos);
	}

	public ITextComponent func_200295_i(ItemStack stack) {
		return new TranslationTextComponent("item." + getRegistryName().func_110624_b() + "." + getRegistryName().func_110623_a());
	}

	public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
		if (func_194125_a(group))
			items.add(new ItemStack(this));
	}

	protected boolean func_194125_a(ItemGroup group) { return this.group == group; }
	/**
	 * Always false; Minecraft's version is true for enchanted stacks.
	 */
	public boolean func_77636_d(ItemStack stack) { return false; }

	public static class Properties {
		private ItemGroup group;

		public Properties func_200916_a(ItemGroup group) {
			this.group = group;
			return this;
		}
	}
}
