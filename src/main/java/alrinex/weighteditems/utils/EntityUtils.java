/*
 * Marks an entity as generated by storing true under alrinex_generated in its persistent data.
 */
package alrinex.weighteditems.utils;

import net.minecraft.entity.Entity;

public class EntityUtils {
	
	public static final String ALRINEX_GENERATED_KEY="alrinex_generated";
	
	public static void setGenerated(Entity entity) {
		entity.getPersistentData().func_74757_a(ALRINEX_GENERATED_KEY, true);
	}
	
	
}
