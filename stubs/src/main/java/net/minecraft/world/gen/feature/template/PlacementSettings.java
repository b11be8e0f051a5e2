// Stand-in for Minecraft: how a template is placed.
package net.minecraft.world.gen.feature.template;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;

public class PlacementSettings {
	final List<StructureProcessor> processors = new ArrayList<>();
	private Rotation rotation = Rotation.NONE;
	private Mirror mirror = Mirror.NONE;
	/**
	 * Both flags are private with no getter, so setting them changes nothing here.
	 */
	private boolean ignoreEntities;
	private boolean flag;

	public PlacementSettings func_186220_a(Rotation rotation) {
		this.rotation = rotation;
		return this;
	}

	public Rotation func_186215_c() { return rotation; }

	public PlacementSettings func_186214_a(Mirror mirror) {
		this.mirror = mirror;
		return this;
	}

	public Mirror func_186212_b() { return mirror; }

	public PlacementSettings func_186222_a(boolean ignoreEntities) {
		this.ignoreEntities = ignoreEntities;
		return this;
	}

	public PlacementSettings func_215223_c(boolean flag) {
		this.flag = flag;
		return this;
	}

	public PlacementSettings func_215222_a(StructureProcessor processor) {
		processors.add(processor);
		return this;
	}
}
