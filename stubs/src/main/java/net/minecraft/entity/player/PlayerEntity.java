// Stand-in for Minecraft: a player, who prints what it is told.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class PlayerEntity extends LivingEntity {

	public PlayerEntity(World world) { super(EntityType.field_200729_aH, world); }
	@Override public String func_70022_Q() { return null; }
	public void func_146105_b(ITextComponent message, boolean actionBar) { System.out.println(message.getString()); }

	public void func_71059_n(Entity target) {
		// Always deals 1 damage; Minecraft derives it from attack attributes, weapon and critical
		// hits.
		if (!MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)) && target instanceof LivingEntity)
			((LivingEntity) target).func_70097_a(DamageSource.func_76365_a(this), 1);
	}
}
