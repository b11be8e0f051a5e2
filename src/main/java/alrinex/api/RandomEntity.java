package alrinex.api;

import net.minecraft.entity.Entity;

/*
 * An interface to use if you want to be able to specify the randomcontainer of an entities spawned. 
 */
public interface RandomEntity<T extends Entity> {

	RandomContainer getRandomContainer();
	
	/**
	 * @return The Class<? extends RandomEntity<?>> isn't just the same as T
	 */
	T getRealEntity();
}
