// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW, REGENERATION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, BLINDNESS, WEAKNESS, POISON, WITHER
}
