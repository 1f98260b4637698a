/*
 * Gives a player with the Xelo kit a chance of gaining a mushroom soup each time they damage any
 * entity.
 */
package de.alnoza.Abilities;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class Xelo implements Listener
{
    @EventHandler
    public void xelo(final EntityDamageByEntityEvent e) {
    	if (e.getDamager() instanceof Player) {
			final Player d = (Player) e.getDamager();
			Gamer g = new Gamer(d);
			if (g.isKit(Kit.KIT_XELO)) {
				Random rand = new Random();
				// nextInt(90) + 10 spans 10 to 99, and 16 of those 90 values are below 26, about
				// an 18% chance per hit.
				if (rand.nextInt(90) + 10 < 26) {
					d.getInventory().addItem(new ItemStack(Material.MUSHROOM_SOUP));
					d.sendMessage("§7You gained a soup with your Xelo ability.");
				}
			}
		}
    }
}
