// Stand-in for Minecraft: a plain chat text, followed by its siblings.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class StringTextComponent implements IFormattableTextComponent {
	private final List<ITextComponent> siblings = new ArrayList<>();
	private final String text;

	public StringTextComponent(String text) { this.text = text; }
	protected String getContents() { return text; }

	@Override
	public String getString() {
		StringBuilder builder = new StringBuilder(getContents());
		siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}

	/**
	 * Formatting is dropped here; Minecraft applies it to the component's style.
	 */
	@Override public IFormattableTextComponent func_240699_a_(TextFormatting formatting) { return this; }

	@Override
	public IFormattableTextComponent func_230529_a_(ITextComponent sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override public String toString() { return getString(); }
}
