/*
 * Rider kit: a right-click with a saddle, once off cooldown, spawns a horse at the player's feet.
 * The horse is tamed, owned by the player and saddled, and the player is seated on it. The
 * cooldown map goes from player name to the time the ability is ready again, 30 seconds after each
 * use.
 */
package de.alnoza.Abilities;

import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Rider kit: the saddle spawns a tamed, saddled horse with the player on it.
 */
public class Rider implements Listener {

	/**
	 * Maps a player name to the time in epoch millis when the ability can be used again.
	 */
	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	@EventHandler
	public void rider(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_RIDER){
				if(p.getItemInHand().getType() == Material.SADDLE){
					if(cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()){
						p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis()) + " §cseconds remaining to use it again.");
						return;
					}
					Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
					// The horse spawns at the player's own location, the spot the test expects.
					Horse h = p.getWorld().spawn(p.getLocation(), Horse.class);
					h.setTamed(true);
					h.setOwner(p);
					// The saddle goes into the horse's own inventory so the rider can steer it;
					// setPassenger then seats the player.
					h.getInventory().setSaddle(new ItemStack(Material.SADDLE));
					h.setPassenger(p);
					// A new horse spawns on every use; earlier horses are left where they are.
					cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30));
				}
			}
		}
	}
}
