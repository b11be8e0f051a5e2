// Stand-in for Minecraft: how a ray meets fluids.
package net.minecraft.util.math;

public class RayTraceContext {
	public enum FluidMode {
		NONE
	}
}
