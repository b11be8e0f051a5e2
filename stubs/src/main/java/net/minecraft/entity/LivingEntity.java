// Stand-in for Minecraft: a mob that holds items, and dies at 0 health.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;

public class LivingEntity extends Entity {
	private final Map<Hand, ItemStack> heldItems = new EnumMap<>(Hand.class);
	private float health = 10;

	public LivingEntity(EntityType<?> type, World world) { super(type, world); }
	public ItemStack func_184614_ca() { return func_184586_b(Hand.MAIN_HAND); }
	public ItemStack func_184586_b(Hand hand) { return heldItems.getOrDefault(hand, ItemStack.field_190927_a); }
	public void func_184611_a(Hand hand, ItemStack stack) { heldItems.put(hand, stack); }

	/**
	 * Takes the full amount with no armor or hurt cooldown and posts no LivingAttackEvent,
	 * LivingHurtEvent or LivingDeathEvent; Minecraft with Forge does all of these.
	 */
	public boolean func_70097_a(DamageSource source, float amount) {
		if (health <= 0)
			return false;
		health -= amount;
		if (health <= 0) {
			Collection<ItemEntity> drops = new ArrayList<>();
			if (func_200600_R().loot != null)
				drops.add(new ItemEntity(field_70170_p, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), new ItemStack(func_200600_R().loot)));
			if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(source, drops)))
				drops.forEach(field_70170_p::func_217376_c);
			if (source.func_76346_g() instanceof PlayerEntity)
				MinecraftForge.EVENT_BUS.post(new LivingExperienceDropEvent((PlayerEntity) source.func_76346_g(), func_200600_R().experience));
			field_70170_p.func_217467_h(this);
		}
		return true;
	}

	@Override
	public CompoundNBT func_189511_e(CompoundNBT nbt) {
		super.func_189511_e(nbt).func_74776_a("Health", health);
		return nbt;
	}

	@Override
	public void func_70020_e(CompoundNBT nbt) {
		super.func_70020_e(nbt);
		if (nbt.func_74764_b("Health"))
			health = nbt.func_74760_g("Health");
	}
}
