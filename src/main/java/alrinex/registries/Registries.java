/*
 * Registers the mod's single data item and a custom Forge registry of weighted deserializers on
 * the mod event bus, then fills that registry with one deserializer per type name, such as
 * "block", "command" and "phase". Static maps hold random content data and per-key availability
 * rules. getOrCreateAvailability gives each key its own editable copy of the shared default, and
 * isDeserializerAvailableForMod reads those rules back.
 */
package alrinex.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryBuilder;

import alrinex.api.weighteditems.WeightedActivable;
import alrinex.api.weighteditems.WeightedDeserializer;
import alrinex.data.RandomContentsData;
import alrinex.items.DataItem;
import alrinex.weighteditems.WeightedBlock;
import alrinex.weighteditems.WeightedCommand;
import alrinex.weighteditems.WeightedMob;
import alrinex.weighteditems.WeightedRandom;
import alrinex.weighteditems.WeightedRandomContent;
import alrinex.weighteditems.WeightedStructure;
import alrinex.weighteditems.WeightedTile;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Registries {
    /**
     * Created once when the class loads, so the same instance is registered and can be referenced
     * from other code.
     */
    public static final DataItem dataItem = new DataItem();
    public static final HashMap<Class<? extends WeightedActivable<?, ?>>, String> classToType = new HashMap<>();

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(dataItem);
    }

    @SubscribeEvent
    public static void createRegistries(RegistryEvent.NewRegistry event) {
        // Forge fires NewRegistry before the Register events, so the registry is built and stored
        // before registerWeightedDeserializers adds entries to it.
        RandomContentsData.WeightedDeserializers = new RegistryBuilder()
                .setType(WeightedDeserializer.class)
                .setName(new ResourceLocation("alrinex", "weighteddeserializers"))
                .create();
    }

    @SubscribeEvent
    public static void registerWeightedDeserializers(RegistryEvent.Register<WeightedDeserializer<?>> event) {
        event.getRegistry().register(new WeightedDeserializer<>(WeightedBlock.class, "block", WeightedBlock::new));
        event.getRegistry().register(new WeightedDeserializer<>(WeightedCommand.class, "command", WeightedCommand::new));
        event.getRegistry().register(new WeightedDeserializer<>(WeightedMob.class, "entity", WeightedMob::new));
        // The phase type needs its registry key on the created content, so this subclass sets the
        // key after the base createWeightedItem has built the object.
        event.getRegistry().register(new WeightedDeserializer<WeightedRandomContent>(WeightedRandomContent.class, "phase", WeightedRandomContent::new) {
            @Override
            public WeightedRandomContent createWeightedItem(CompoundNBT serialized, ResourceLocation registryKey) {
                WeightedRandomContent content = super.createWeightedItem(serialized, registryKey);
                content.setKey(registryKey);
                return content;
            }
        });
        event.getRegistry().register(new WeightedDeserializer<>(WeightedStructure.class, "structure", WeightedStructure::new));
        event.getRegistry().register(new WeightedDeserializer<>(WeightedTile.class, "tile", WeightedTile::new));
        event.getRegistry().register(new WeightedDeserializer<>(WeightedRandom.class, "random", WeightedRandom::new));
    }


    public static final Map<ResourceLocation, RandomContentsData<?>> randomtypes = new HashMap<>();
    public static final Map<ResourceLocation, WeightedClassTypesAvailability> availabilityByRegistryKey = new HashMap<>();

    /**
     * Expects an entry to exist already for registryKey, for example one made by
     * getOrCreateAvailability; if there is none, get returns null and this call throws a
     * NullPointerException.
     */
    public static boolean isDeserializerAvailableForMod(ResourceLocation registryKey, String deserializerRegistryKey){
        return availabilityByRegistryKey.get(registryKey).isAvailable(deserializerRegistryKey);
    }

    public static WeightedClassTypesAvailability getOrCreateAvailability(ResourceLocation registryKey){
        WeightedClassTypesAvailability availability = Registries.availabilityByRegistryKey.get(registryKey);
        // DEFAULT is one shared instance, so editing it in place would change the rules for every
        // key. It is swapped for a fresh copy, while a key that already owns its own copy keeps it
        // along with its edits.
        if(availability == null || availability == WeightedClassTypesAvailability.DEFAULT){
            availability = WeightedClassTypesAvailability.DEFAULT.copy();
            Registries.availabilityByRegistryKey.put(registryKey, availability);
        }
        return availability;
    }
}
