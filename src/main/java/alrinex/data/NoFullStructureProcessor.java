/*
 * Structure processor that drops a template block whenever the world block at its target position
 * answers true to func_200132_m, leaving that world block in place. Other blocks pass through
 * unchanged.
 */
package alrinex.data;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.gen.feature.template.IStructureProcessorType;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.StructureProcessor;
import net.minecraft.world.gen.feature.template.Template;

public class NoFullStructureProcessor extends StructureProcessor {

    /**
     * Holds no state, so this one shared instance can be reused for every placement.
     */
    public static final NoFullStructureProcessor INSTANCE = new NoFullStructureProcessor();

    // Skips placing a block where the world already has a solid one
    @Nullable
    @Override
    public Template.BlockInfo process(IWorldReader worldReaderIn, BlockPos pos, Template.BlockInfo originalBlockInfo,
            Template.BlockInfo blockInfo, PlacementSettings placementSettingsIn) {
        // Offsets pos by the original block info's field_186242_a to get the world position to
        // check.
        BlockPos pos2 = pos.func_177971_a(originalBlockInfo.field_186242_a);
        if (worldReaderIn.func_180495_p(pos2).func_200132_m()) {
            // A null result removes this block info from placement, so nothing from the template
            // is written at pos2.
            return null;
        }
        return blockInfo;
    }

    @Override
    protected IStructureProcessorType<?> func_215192_a() {
        // Reports a fixed processor type taken from IStructureProcessorType.
        return IStructureProcessorType.field_214920_b;
    }
}
