/*
 * Runs the Enel kit's right-click. The user must be off cooldown; then PlayerUsedAbilitieEvent is
 * fired, real lightning strikes each nearby player, and the next allowed time is stored. The
 * static cooldown map is shared by all instances and keyed by player name.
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
 * Enel kit: right-clicking the nether star strikes lightning on every player within 10 blocks.
 */
public class Enel implements Listener {

	/**
	 * Maps a player name to the epoch millis when Enel may be used again. Each use overwrites the
	 * entry, and entries are never removed here.
	 */
	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	@EventHandler
	public void volt(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_ENEL && p.getItemInHand().getType() == Material.NETHER_STAR){
				// An expired entry falls through to a new use. toSeconds truncates the time left,
				// so 900 ms left is shown as 0 seconds.
				if(cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()){
					p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis()) + " §cseconds remaining to use it again.");
					return;
				}
				Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
				// getNearbyEntities looks in a box reaching 10 blocks on each axis and excludes
				// the user, so the caster is not struck by this loop.
				for(Entity near : p.getNearbyEntities(10, 10, 10)){
					if(near instanceof Player){
						near.getWorld().strikeLightning(near.getLocation());
					}
				}
				p.sendMessage("§e1 Million Volt!");
				cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30));
			}
		}
	}
}
