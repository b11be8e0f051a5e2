// Stand-in for Minecraft: would replace jigsaw blocks, of which there are none here.
package net.minecraft.world.gen.feature.template;

public class JigsawReplacementStructureProcessor extends StructureProcessor {
	public static final JigsawReplacementStructureProcessor field_215196_a = new JigsawReplacementStructureProcessor();

	@Override protected IStructureProcessorType<?> func_215192_a() { return IStructureProcessorType.field_214922_d; }
}
