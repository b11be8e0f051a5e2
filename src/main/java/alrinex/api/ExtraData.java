package alrinex.api;

import net.minecraft.nbt.CompoundNBT;

/**
 * An optional class you can extend in order to automatically serialize and deserialize custom data.
 */
public class ExtraData {

	public CompoundNBT serialize() {
		return new CompoundNBT();
	}
	
	public ExtraData deserialize(CompoundNBT nbt) {
		return this;
	}
}
