// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.inventory;

public class HorseInventory extends Inventory {
	public HorseInventory() { super(null, 2, "Horse"); }

	public void setSaddle(ItemStack saddle) { setItem(0, saddle); }
}
