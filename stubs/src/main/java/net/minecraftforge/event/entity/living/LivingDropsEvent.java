// Stand-in for Forge: a dying mob's drops; cancelled, they stay out of the world.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.util.DamageSource;
import net.minecraftforge.eventbus.api.Event;

public class LivingDropsEvent extends Event {
	private final LivingEntity entity;
	private final DamageSource source;
	private final Collection<ItemEntity> drops;

	public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops) {
		this.entity = entity;
		this.source = source;
		this.drops = drops;
	}

	public LivingEntity getEntityLiving() { return entity; }
	public DamageSource getSource() { return source; }
	public Collection<ItemEntity> getDrops() { return drops; }
}
