/*
 * Vacuum kit: a right-click with an ender pearl, off cooldown, fires PlayerUsedAbilitieEvent and
 * pulls each player in a 10-block box toward the user, then starts a 20-second cooldown. The event
 * is cancelled before the cooldown check, so the pearl is never thrown, even while the player
 * waits.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Vacuum kit: the pearl pulls every other player within 10 blocks toward the user.
 */
public class Vacuum implements Listener {

	/**
	 * Maps a player name to the time in epoch millis when the ability can be used again.
	 */
	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	@EventHandler
	public void vacuum(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_VACUUM){
				if(p.getItemInHand().getType() == Material.ENDER_PEARL){
					// No pearl is thrown.
					e.setCancelled(true);
					// Remaining time is truncated to whole seconds by toSeconds.
					if(cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()){
						p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis()) + " §cseconds remaining to use it again.");
						return;
					}
					Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
					// The box reaches 10 blocks on each axis and leaves out the user; a player 20
					// blocks away is outside it.
					for(Entity en : p.getNearbyEntities(10, 10, 10)){
						if(en instanceof Player){
							// User position minus target position points at the user. Normalized
							// and scaled, every pull has speed 1.5 whatever the distance. For
							// example, a player 5 blocks east gets (-1.5, 0, 0).
							en.setVelocity(p.getLocation().toVector().subtract(en.getLocation().toVector()).normalize().multiply(1.5D));
							((Player) en).sendMessage("§8You got sucked in by a vacuum!");
						}
					}
					cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20));
				}
			}
		}
	}
}
