/*
 * Reports whether an entity's persistent data holds the alrinex_generated flag.
 */
package alrinex.api.utils;

import net.minecraft.entity.Entity;

public class ApiEntityUtils {

	public static boolean isRandomGenerated(Entity entity) {
		return entity.getPersistentData().func_74767_n("alrinex_generated");
	}
	
}
