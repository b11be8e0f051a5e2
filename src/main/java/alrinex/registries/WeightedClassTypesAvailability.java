/*
 * Decides which weighted type names are allowed by holding a set of names that the mode reads as
 * either a whitelist or a blacklist. Classes become names through Registries.classToType, so a
 * class with no entry there becomes null in the set.
 */
package alrinex.registries;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import alrinex.api.weighteditems.WeightedActivable;
import alrinex.registries.enums.AvailabilityMode;

public class WeightedClassTypesAvailability {
    /**
     * An empty blacklist, so every type name counts as available. Callers edit a copy of it rather
     * than this instance.
     */
    public static final WeightedClassTypesAvailability DEFAULT = new WeightedClassTypesAvailability(Collections.emptySet(), AvailabilityMode.BLACKLIST);
    private final Set<String> registryKeys;
    private final AvailabilityMode availabilityMode;

    public WeightedClassTypesAvailability(Set<Class<? extends WeightedActivable<?, ?>>> weightedClasses, AvailabilityMode availabilityMode) {
        this(availabilityMode,
                weightedClasses.stream()
                .map(Registries.classToType::get)
                .collect(Collectors.toCollection(HashSet::new)));
    }
    private WeightedClassTypesAvailability(AvailabilityMode availabilityMode, Set<String> registryKeys) {
        this.registryKeys = registryKeys;
        this.availabilityMode = availabilityMode;
    }

    public boolean isAvailable(String registryKey){
        // When the mode's isWhitelist is true, a name is available only if it is in the set; when
        // false, only if it is absent.
        return this.registryKeys.contains(registryKey) == availabilityMode.isWhitelist();
    }

    public void addAvailability(Class<? extends WeightedActivable<?, ?>> weightedClass) {
        String type = Registries.classToType.get(weightedClass);
        // Making a type available drops its name from a blacklist but adds it to a whitelist;
        // removeAvailability does the reverse.
        switch (availabilityMode){
            case BLACKLIST:
                this.registryKeys.remove(type);
                break;
            case WHITELIST:
                this.registryKeys.add(type);
                break;
        }
    }

    public void removeAvailability(Class<? extends WeightedActivable<?, ?>> weightedClass) {
        String type = Registries.classToType.get(weightedClass);
        switch (availabilityMode){
            case BLACKLIST:
                this.registryKeys.add(type);
                break;
            case WHITELIST:
                this.registryKeys.remove(type);
                break;
        }
    }

    public WeightedClassTypesAvailability copy(){
        // Copying the names into a new HashSet lets the copy be edited without changing this
        // instance.
        return new WeightedClassTypesAvailability(this.availabilityMode, new HashSet<>(this.registryKeys));
    }
}
