// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final HumanEntity who;
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot) {
		this.who = who;
		this.inventory = inventory;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() { return who; }
	public Inventory getInventory() { return inventory; }
	public Inventory getClickedInventory() { return inventory; }

	// The item in the slot; an empty slot reads as AIR.
	public ItemStack getCurrentItem() {
		ItemStack s = inventory.getItem(slot);
		return s != null ? s : new ItemStack(Material.AIR);
	}
}
