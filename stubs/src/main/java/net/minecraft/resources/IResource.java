// Stand-in for Minecraft: an open resource.
package net.minecraft.resources;

import java.io.Closeable;
import java.io.InputStream;

public interface IResource extends Closeable {
	InputStream func_199027_b();
}
