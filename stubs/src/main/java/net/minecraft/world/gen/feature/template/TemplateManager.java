// Stand-in for Minecraft: reads structure templates.
package net.minecraft.world.gen.feature.template;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.resources.IResourceManager;

public class TemplateManager {
	private final IResourceManager field_237130_d_;

	public TemplateManager(IResourceManager resourceManager) { this.field_237130_d_ = resourceManager; }
	/**
	 * Does no data-fixer upgrade of old structure data, unlike Minecraft.
	 */
	public Template func_227458_a_(CompoundNBT nbt) { return new Template(nbt); }
}
