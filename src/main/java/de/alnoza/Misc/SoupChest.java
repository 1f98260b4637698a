package de.alnoza.Misc;

import de.alnoza.Core;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SoupChest implements Listener {

	@EventHandler
	public void onChest(PlayerInteractEvent e) {
		if (!Core.get().getConfig().getBoolean("Settings.General.RefillChest")) {
			return;
		}
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.CHEST) {
			// The refill inventory opens instead of the chest itself. Its title must not contain
			// "Kits" or "Randomer", which GUI handles.
			e.setCancelled(true);
			Inventory inv = Bukkit.createInventory(null, 54, "§8Refill");
			for (int i = 0; i < 54; i++) {
				inv.setItem(i, new ItemStack(Material.MUSHROOM_SOUP));
			}
			e.getPlayer().openInventory(inv);
		}
	}

}
