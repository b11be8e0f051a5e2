// Stand-in for Forge: a dying mob's drops; cancelled, they stay out of the world.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.util.DamageSource;
import net.minecraftforge.eventbus.api.Event;

public class LivingDropsEvent extends Event {
	private final DamageSource source;
	private final Collection<ItemEntity> drops;

	public LivingDropsEvent(DamageSource source, Collection<ItemEntity> drops) {
		this.source = source;
		this.drops = drops;
	}

	public DamageSource getSource() { return source; }
	public Collection<ItemEntity> getDrops() { return drops; }
}
