/*
 * Lets a Phantom-kit player right-click with a feather to fly for five seconds, then blocks reuse
 * for thirty. Each use adds the name to the shared cooldown list, enables flight, launches the
 * player forward and warns nearby players. Delayed tasks, all timed from this click rather than
 * chained, then send a countdown, turn flight off and finally lift the cooldown.
 */
package de.alnoza.Abilities;

import de.alnoza.Core;
import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class Phantom implements Listener {

	/**
	 * Names of players who used the ability and have not yet reached the 600-tick release; this is
	 * checked before anything else in the handler.
	 */
	public static List<String> cooldown = new ArrayList<String>();

	@EventHandler
	public void onInteractPhantom(PlayerInteractEvent event) {
		// Matching on the enum name accepts both RIGHT_CLICK_AIR and RIGHT_CLICK_BLOCK.
		if (event.getAction().name().contains("RIGHT")) {
			if (event.getPlayer().getItemInHand().getType() == Material.FEATHER) {
				if (KitHandler.getKit(event.getPlayer()) == Kit.KIT_PHANTOM) {
					Player p = event.getPlayer();
					if (cooldown.contains(p.getName())) {
						p.sendMessage("§c§oYou are in cooldown.");
						return;
					}
					cooldown.add(p.getName());
					p.setAllowFlight(true);
					p.setFlying(true);
					// Only players within 25 blocks of the user on each axis are warned; other
					// entities are skipped.
					for (Entity e : p.getNearbyEntities(25.0D, 25.0D, 25.0D)) {
						if ((e instanceof Player)) {
							Player player = (Player) e;
							player.playSound(player.getLocation(), Sound.WITHER_SPAWN, 10.0F, 1.0F);
							player.sendMessage(
									"§f§lThere are phantoms flying on the server, they are not hacking its a part of their kit.");
						}
					}
					Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
					p.playSound(p.getLocation(), Sound.WITHER_SPAWN, 10.0F, 1.0F);
					// Launches along the look direction with a fixed upward component of 0.5,
					// whatever the pitch.
					p.setVelocity(p.getLocation().getDirection().multiply(1.0D).setY(0.5D));
					p.updateInventory();
					// Base offset in ticks for the countdown, so the three messages go out at
					// ticks 50, 70 and 90.
					int i = 10;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Core.get(), new Runnable() {
						@Override
						public void run() {
							;
						}
					}, i);
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Core.get(), new Runnable() {
						@Override
						public void run() {
							;
						}
					}, i + 20);
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Core.get(), new Runnable() {
						@Override
						public void run() {
							p.sendMessage(ChatColor.GREEN + "Your flight is over in 3 seconds.");
						}
					}, i + 40);

					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Core.get(), new Runnable() {
						@Override
						public void run() {
							p.sendMessage(ChatColor.GREEN + "Your flight is over in 2 seconds.");
						}
					}, i + 60);

					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Core.get(), new Runnable() {
						@Override
						public void run() {
							p.sendMessage(ChatColor.GREEN + "Your flight is over in 1 seconds.");
						}
					}, i + 80);

					// Fixed at tick 100, five seconds at 20 ticks per second, independent of i.
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Core.get(), new Runnable() {
						@Override
						public void run() {
							p.setAllowFlight(false);
							p.sendMessage("§4§lYour flight is over.");
							p.updateInventory();
						}
					}, 100);

					// Runs at tick 600, thirty seconds after use at 20 ticks per second.
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Core.get(), new Runnable() {
						@Override
						public void run() {
							// The contains check keeps the message from being sent if the name is
							// already gone.
							if (cooldown.contains(p.getName())) {
								cooldown.remove(p.getName());
								p.sendMessage("§a§oYou can fly again");
							}
						}
					}, 600);
				}
			}
		}

	}

}
