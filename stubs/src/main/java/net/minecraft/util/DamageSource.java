// Stand-in for Minecraft: what hurts an entity, and who caused it.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

public class DamageSource {
	private final Entity trueSource;

	protected DamageSource(Entity trueSource) { this.trueSource = trueSource; }
	public static DamageSource func_76365_a(PlayerEntity player) { return new DamageSource(player); }
	public Entity func_76346_g() { return trueSource; }
}
