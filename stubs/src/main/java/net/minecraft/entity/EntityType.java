// Stand-in for Minecraft: a few entity types, with a mob's loot and experience.
package net.minecraft.entity;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
	public static final EntityType<ItemEntity> field_200765_E = register("item", ItemEntity::new, null, 0);
	/**
	 * Drops here are one item and a fixed experience amount; Minecraft rolls drops from loot
	 * tables and experience randomly.
	 */
	public static final EntityType<LivingEntity> field_200784_aj = register("pig", LivingEntity::new, Items.field_151147_al, 3);
	public static final EntityType<PlayerEntity> field_200729_aH = register("player", (type, world) -> null, null, 0);
	private final BiFunction<EntityType<T>, World, T> factory;
	final Item loot;
	final int experience;

	private EntityType(BiFunction<EntityType<T>, World, T> factory, Item loot, int experience) {
		this.factory = factory;
		this.loot = loot;
		this.experience = experience;
	}

	private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, World, T> factory, Item loot, int experience) {
		EntityType<T> type = new EntityType<>(factory, loot, experience);
		ForgeRegistries.ENTITIES.register(type.setRegistryName("minecraft", id));
		return type;
	}

	public T func_200721_a(World world) { return factory.apply(this, world); }

	/**
	 * Ignores any Passengers list, which Minecraft also loads and mounts.
	 */
	public static Entity func_220335_a(CompoundNBT nbt, World world, Function<Entity, Entity> function) {
		EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(nbt.func_74779_i("id")));
		Entity entity = type == null ? null : type.func_200721_a(world);
		if (entity == null)
			return null;
		entity.func_70020_e(nbt);
		return function.apply(entity);
	}
}
