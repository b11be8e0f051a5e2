// Stand-in for Forge: the experience a mob killed by a player drops.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingExperienceDropEvent extends Event {
	private final PlayerEntity attackingPlayer;
	/**
	 * Fixed here with no setter; Forge lets listeners change it.
	 */
	private final int droppedExperience;

	public LivingExperienceDropEvent(PlayerEntity attackingPlayer, int droppedExperience) {
		this.attackingPlayer = attackingPlayer;
		this.droppedExperience = droppedExperience;
	}

	public PlayerEntity getAttackingPlayer() { return attackingPlayer; }
	public int getDroppedExperience() { return droppedExperience; }
}
