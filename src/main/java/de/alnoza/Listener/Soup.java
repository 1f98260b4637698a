/*
 * Instant soup: a right-click with mushroom soup below max health heals 7 points through a Gamer
 * wrapper. The soup is then replaced by an empty bowl.
 */
package de.alnoza.Listener;

import de.alnoza.Gamer.Gamer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Soup implements Listener {

	@EventHandler
	public void onSoup(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Gamer g = new Gamer(p);
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// At full health the soup is kept.
			if (p.getItemInHand().getType() == Material.MUSHROOM_SOUP && g.getHealth() < g.getMaxHealth()) {
				// 7 health points (3.5 hearts), capped at the max.
				g.setHealth(Math.min(g.getHealth() + 7.0D, g.getMaxHealth()));
				// Replacing the held item is what uses up the soup; nothing else in the inventory
				// changes.
				p.setItemInHand(new ItemStack(Material.BOWL));
			}
		}
	}

}
