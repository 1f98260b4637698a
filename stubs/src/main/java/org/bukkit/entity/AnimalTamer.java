// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

public interface AnimalTamer {
	String getName();
}
