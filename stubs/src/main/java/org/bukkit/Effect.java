// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit;

public enum Effect {
	SMOKE, STEP_SOUND, FLAME, LAVA_POP, HEART, VILLAGER_THUNDERCLOUD, PORTAL, LARGE_SMOKE, TILE_BREAK
}
