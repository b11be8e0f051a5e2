// Stand-in for Minecraft: the kinds of structure processors.
package net.minecraft.world.gen.feature.template;

public interface IStructureProcessorType<P extends StructureProcessor> {
	/**
	 * Bare markers without Minecraft's codec or registration.
	 */
	IStructureProcessorType<BlockIgnoreStructureProcessor> field_214919_a = new IStructureProcessorType<BlockIgnoreStructureProcessor>() {};
	IStructureProcessorType<StructureProcessor> field_214920_b = new IStructureProcessorType<StructureProcessor>() {};
	IStructureProcessorType<JigsawReplacementStructureProcessor> field_214922_d = new IStructureProcessorType<JigsawReplacementStructureProcessor>() {};
}
