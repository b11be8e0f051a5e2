// Stand-in for Minecraft: blocks (air where unset), tile entities and entities.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.Heightmap;

public class World implements IWorldReader {
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final Random random = new Random();
	private final MinecraftServer server;
	public final boolean field_72995_K = false;

	public World(MinecraftServer server) { this.server = server; }
	public MinecraftServer func_73046_m() { return server; }
	public boolean func_201670_d() { return field_72995_K; }
	public Random func_201674_k() { return random; }
	public int func_234938_ad_() { return 256; }

	@Override
	public BlockState func_180495_p(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }

	/**
	 * Always returns true here; Minecraft returns false outside the build height or when the state
	 * is unchanged.
	 */
	public boolean func_175656_a(BlockPos pos, BlockState state) {
		tileEntities.remove(pos);
		blocks.put(pos, state);
		if (state.hasTileEntity()) {
			TileEntity tileEntity = state.createTileEntity(this);
			tileEntity.func_226984_a_(this, pos);
			tileEntities.put(pos, tileEntity);
		}
		return true;
	}

	/**
	 * dropBlock is ignored, so nothing drops.
	 */
	public boolean func_175655_b(BlockPos pos, boolean dropBlock) { return func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }
	public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }
	public boolean func_217376_c(Entity entity) { return entities.add(entity); }
	public void func_217467_h(Entity entity) { entities.remove(entity); }

	public <T extends Entity> List<T> func_217357_a(Class<T> clazz, AxisAlignedBB box) {
		return entities.stream().filter(clazz::isInstance).map(clazz::cast)
				.filter(entity -> box.contains(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_())).collect(Collectors.toList());
	}

	public boolean func_217400_a(BlockPos pos, Entity entity) { return func_180495_p(pos).func_200132_m(); }

	/**
	 * The heightmap type is ignored; the scan finds the first non-air block from the top down.
	 */
	public int func_201676_a(Heightmap.Type type, int x, int z) {
		int y = func_234938_ad_();
		while (y > 0 && func_180495_p(new BlockPos(x, y - 1, z)).func_177230_c() == Blocks.field_150350_a)
			y--;
		return y;
	}
}
