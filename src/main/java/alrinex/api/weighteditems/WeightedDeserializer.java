package alrinex.api.weighteditems;

import java.util.function.Function;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

import alrinex.AlriNex;
import alrinex.registries.Registries;
import alrinex.registries.WeightedClassTypesAvailability;

/**
 * Generally should be created with lambda expressions. Used to register your {@link WeightedActivable} to all relevant maps and provide it a deserializer.
 */
public class WeightedDeserializer<T extends WeightedActivable<?,?>> extends ForgeRegistryEntry<WeightedDeserializer<?>> {

	private final Function<CompoundNBT, T> constructor;
	
	public WeightedDeserializer(Class<T> clazz, String type, Function<CompoundNBT, T> constructor) {
		this(clazz, type, constructor, false);
	}
	
	/**
	 * @param clazz the {@link WeightedActivable}
	 * @param type the string type of the class.
	 * @param constructor how to deserialize the content of a {@link WeightedActivable}.
	 */
	public WeightedDeserializer(Class<T> clazz, String type, Function<CompoundNBT, T> constructor, boolean disabledByDefault){
		this.constructor = constructor;
		setRegistryName(type);
		registerClassToStringType(clazz);
		if(disabledByDefault)
			WeightedClassTypesAvailability.DEFAULT.removeAvailability(clazz);
	}
	
	private <T extends WeightedActivable<?,?>> void registerClassToStringType(Class<T> clazz) {
		ResourceLocation resource = this.getRegistryName(); //getRegistryName
		//Types from this mod are stored by path only, others with their namespace
		Registries.classToType.put(clazz, resource.func_110624_b().equals(AlriNex.MODID) ? resource.func_110623_a() : resource.toString());
	}
	
	public T createWeightedItem(CompoundNBT serialized, ResourceLocation registryKey) {
		return constructor.apply(serialized);
	}
}
