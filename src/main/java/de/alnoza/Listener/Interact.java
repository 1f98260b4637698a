/*
 * Holds two separate player listeners. A right-click with the book named "§cKit Selector" opens
 * the kit menu through GUI.open. Block breaking is cancelled unless
 * Settings.General.Player.CanBreakBlocks is true in the config.
 */
package de.alnoza.Listener;

import de.alnoza.Core;
import de.alnoza.Handler.GUI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Interact implements Listener {

	@EventHandler
	public void onSelector(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Only the selector book by its name; a kit's own book keeps its ability.
			if (item.getType() == Material.BOOK && "§cKit Selector".equals(item.getItemMeta().getDisplayName())) {
				GUI.open(p);
			}
		}
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// getBoolean returns false when the key and any default are missing, so without the
		// setting every break is cancelled.
		if (!Core.get().getConfig().getBoolean("Settings.General.Player.CanBreakBlocks")) {
			e.setCancelled(true);
		}
	}

}
