// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) { this.name = name; }

	public String getName() { return name; }
}
