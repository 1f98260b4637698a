/*
 * Monk kit: a right-click on another player with a blaze rod swaps the target's held item with a
 * random slot of their inventory, then messages both players. The cooldown lives in a static map
 * keyed by the monk's name and is set 15 seconds ahead after each use.
 */
package de.alnoza.Abilities;

import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Monk kit: right-clicking a player with the rod swaps the item in their hand with a random slot
 * of their inventory.
 */
public class Monk implements Listener {

	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	@EventHandler
	public void disarm(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		// PlayerInteractEntityEvent has no click action to test, so any interaction with a player
		// entity counts once kit and item match.
		if((e.getRightClicked() instanceof Player) && KitHandler.getKit(p) == Kit.KIT_MONK && p.getItemInHand().getType() == Material.BLAZE_ROD){
			if(cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()){
				p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis()) + " §cseconds remaining to use it again.");
				return;
			}
			Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
			Player t = (Player) e.getRightClicked();
			// Slots 0-35 are the hotbar and the main inventory.
			int slot = new Random().nextInt(36);
			// The held stack is saved before the hand is overwritten. If the random slot is the
			// held slot, the item goes back where it was and nothing changes.
			ItemStack hand = t.getItemInHand();
			t.setItemInHand(t.getInventory().getItem(slot));
			t.getInventory().setItem(slot, hand);
			p.sendMessage("§7You disarmed §e" + t.getName());
			t.sendMessage("§cA monk messed up your inventory!");
			cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15));
		}
	}
}
