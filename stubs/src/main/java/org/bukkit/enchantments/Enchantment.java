// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE, ARROW_KNOCKBACK, DURABILITY
}
