// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit;

public enum Sound {
	CHICKEN_EGG_POP, ENDERDRAGON_WINGS, EXPLODE, FIZZ, FUSE, ORB_PICKUP, PISTON_EXTEND, WITHER_SHOOT, WITHER_SPAWN
}
