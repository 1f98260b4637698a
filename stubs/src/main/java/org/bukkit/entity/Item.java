// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private ItemStack stack;

	public void setItemStack(ItemStack stack) { this.stack = stack.clone(); }
}
