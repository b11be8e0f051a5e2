// Stand-in for Forge: the experience a mob killed by a player drops.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingExperienceDropEvent extends Event {
	private final LivingEntity entity;
	private final PlayerEntity attackingPlayer;
	private final int droppedExperience;

	public LivingExperienceDropEvent(LivingEntity entity, PlayerEntity attackingPlayer, int droppedExperience) {
		this.entity = entity;
		this.attackingPlayer = attackingPlayer;
		this.droppedExperience = droppedExperience;
	}

	public LivingEntity getEntityLiving() { return entity; }
	public PlayerEntity getAttackingPlayer() { return attackingPlayer; }
	public int getDroppedExperience() { return droppedExperience; }
}
