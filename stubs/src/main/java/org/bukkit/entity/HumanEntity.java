// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder, AnimalTamer {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Inventory open;
	private GameMode mode = GameMode.SURVIVAL;

	public HumanEntity(String name) { this.name = name; }

	public String getName() { return name; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }
	public GameMode getGameMode() { return mode; }
	public void setGameMode(GameMode mode) { this.mode = mode; }
	// The inventory the player has open, or null.
	public Inventory getOpenInventory() { return open; }

	/**
	 * Returns nothing and fires no event in this stub, while Bukkit's returns an InventoryView and
	 * fires an InventoryOpenEvent.
	 */
	public void openInventory(Inventory inv) {
		open = inv;
		StringBuilder b = new StringBuilder("[" + name + "] open \"" + inv.getName() + "\" " + inv.getSize());
		for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) b.append("\nslot ").append(i).append(' ').append(inv.getItem(i));
		print(b.toString());
	}

	public void closeInventory() {
		if (open != null) print("[" + name + "] close \"" + open.getName() + "\"");
		open = null;
	}
}
