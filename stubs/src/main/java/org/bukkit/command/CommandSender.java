// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
}
