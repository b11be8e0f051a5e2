// Stand-in for Minecraft: serves <type>/<namespace>/<path> from the classpath (folders and jars).
package net.minecraft.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IResourceManager {
	private static final ClassLoader LOADER = SimpleReloadableResourceManager.class.getClassLoader();
	private final String type;

	/**
	 * Takes a folder name such as assets, where Minecraft's constructor takes a pack type and
	 * reads only the packs added to it.
	 */
	public SimpleReloadableResourceManager(String type) { this.type = type; }

	private String path(ResourceLocation location) {
		return type + "/" + location.func_110624_b() + "/" + location.func_110623_a();
	}

	@Override public boolean func_219533_b(ResourceLocation location) { return LOADER.getResource(path(location)) != null; }

	@Override
	public IResource func_199002_a(ResourceLocation location) throws IOException {
		InputStream stream = LOADER.getResourceAsStream(path(location));
		if (stream == null)
			throw new FileNotFoundException(location.toString());
		return new IResource() {
			public InputStream func_199027_b() { return stream; }
			public void close() throws IOException { stream.close(); }
		};
	}

	@Override
	public Collection<ResourceLocation> func_199003_a(String folder, Predicate<String> filter) {
		Set<ResourceLocation> found = new TreeSet<>();
		try {
			for (URL root : Collections.list(LOADER.getResources(type))) {
				for (String file : listFiles(root)) {
					String[] parts = file.split("/", 2);
					// The filter sees the path after the namespace, e.g. lang/en_us.json, while
					// Minecraft tests only the file name, skips .mcmeta files and limits the
					// depth.
					if (parts.length == 2 && parts[1].startsWith(folder + "/") && filter.test(parts[1]))
						found.add(new ResourceLocation(parts[0], parts[1]));
				}
			}
		} catch (IOException e) { throw new UncheckedIOException(e); }
		return found;
	}

	// The files under a folder of the classpath, folder or jar, by their path from it
	public static List<String> listFiles(URL folder) throws IOException {
		if (folder.getProtocol().equals("jar")) {
			JarURLConnection connection = (JarURLConnection) folder.openConnection();
			String prefix = connection.getEntryName() == null ? "" : connection.getEntryName() + "/";
			return connection.getJarFile().stream().map(entry -> entry.getName())
					.filter(name -> name.startsWith(prefix) && !name.endsWith("/"))
					.map(name -> name.substring(prefix.length())).collect(Collectors.toList());
		}
		try (Stream<Path> files = Files.walk(Paths.get(folder.toURI()))) {
			Path root = Paths.get(folder.toURI());
			return files.filter(Files::isRegularFile).map(file -> root.relativize(file).toString().replace('\\', '/')).collect(Collectors.toList());
		} catch (URISyntaxException e) { throw new IOException(e); }
	}
}
