// Stand-in for Minecraft: a text rendered through the lang files on the classpath.
package net.minecraft.util.text;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraft.resources.IResource;
import net.minecraft.resources.SimpleReloadableResourceManager;
import net.minecraft.util.ResourceLocation;

public class TranslationTextComponent extends StringTextComponent {
	private static Map<String, String> language;
	private final Object[] args;

	public TranslationTextComponent(String key, Object... args) {
		super(key);
		this.args = args;
	}

	@Override
	protected String getContents() {
		String format = language().getOrDefault(super.getContents(), super.getContents());
		try {
			// String.format takes any specifier, while Minecraft fills only %s forms and shows the
			// raw text for others.
			return String.format(format, Arrays.stream(args).map(arg -> arg instanceof ITextComponent ? ((ITextComponent) arg).getString() : arg).toArray());
		} catch (IllegalFormatException e) { return format; }
	}

	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			SimpleReloadableResourceManager assets = new SimpleReloadableResourceManager("assets");
			// Reads only en_us files, and only once, while Minecraft follows the chosen language.
			for (ResourceLocation file : assets.func_199003_a("lang", path -> path.endsWith("/en_us.json"))) {
				try (IResource resource = assets.func_199002_a(file)) {
					language.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(resource.func_199027_b(), StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
				} catch (IOException e) { throw new UncheckedIOException(e); }
			}
		}
		return language;
	}
}
