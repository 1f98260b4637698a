// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
