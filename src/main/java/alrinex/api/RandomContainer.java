package alrinex.api;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

/**
 * A {@link WeightedActivable} provides you with a {@link RandomContainer}. You shouldn't have to make this class' implementations
 * for you. 
 */
public interface RandomContainer {

	void setOutputs(List<ItemStack> outputs);
	
	void addExperience(int experience);
	
	@Nullable
	RandomEntity<?> getEntity(); 
	
	DamageSource getDamageSource();
	
	@Nullable
	PlayerEntity getTrueSource();
	
	boolean muteEntities();
	
}
