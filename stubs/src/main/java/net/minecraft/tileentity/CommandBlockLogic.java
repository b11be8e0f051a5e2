// Stand-in for Minecraft: a command block's command.
package net.minecraft.tileentity;

public class CommandBlockLogic {
	private String command = "";

	public String func_145753_i() { return command; }
	public void func_145752_a(String command) { this.command = command; }
}
