// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
