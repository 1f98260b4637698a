// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

// 36 storage slots (hotbar 0-8), then boots, leggings, chestplate and helmet in 36-39.
public class PlayerInventory extends Inventory {
	private int held;

	public PlayerInventory(InventoryHolder holder) { super(holder, 40, "Inventory"); }

	@Override
	public int getSize() { return 36; }
	public int getHeldItemSlot() { return held; }
	public void setHeldItemSlot(int slot) { held = slot; }
	public void setItemInHand(ItemStack item) { setItem(held, item); }
	public void setBoots(ItemStack item) { setItem(36, item); }
	public void setLeggings(ItemStack item) { setItem(37, item); }
	public void setChestplate(ItemStack item) { setItem(38, item); }
	public void setHelmet(ItemStack item) { setItem(39, item); }

	// The held stack itself; an empty hand reads as AIR.
	public ItemStack getItemInHand() { return items[held] != null ? items[held] : new ItemStack(Material.AIR); }

	public void setArmorContents(ItemStack[] armor) {
		for (int i = 0; i < 4; i++) setItem(36 + i, armor == null || i >= armor.length ? null : armor[i]);
	}
}
