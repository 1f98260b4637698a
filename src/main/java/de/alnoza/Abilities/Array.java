/*
 * Turns a placed beacon into a temporary healing column for players with the Array kit. The
 * placement is cancelled, and one tick later two fences and a glowstone block are set in a column
 * at that spot; each original block's type and data are saved and put back 300 ticks later. While
 * the static loc holds the column's base, every player moving within 15 blocks of it receives
 * regeneration. Uses are limited per player by a 13-second cooldown counted from a stored start
 * time. loc is shared by all players, and the restore task for the middle block clears it.
 */
package de.alnoza.Abilities;

import de.alnoza.Core;
import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;
import de.alnoza.ParticleEffect;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Array implements Listener {

	/**
	 * Cooldown length in seconds, multiplied by 1000 when compared against milliseconds.
	 */
	public static int cooldown = 13;
	/**
	 * Cooldown start times keyed by player name.
	 */
	private transient HashMap<String, Long> array = new HashMap<String, Long>();

	/**
	 * Base of the currently tracked column, or null when none is tracked; static, so there is one
	 * value for all players.
	 */
	private static Location loc = null;

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		Gamer g = new Gamer(p);
		if (e.getBlock().getType() == Material.BEACON
				&& g.isKit(Kit.KIT_ARRAY)) {
			// Cancelling keeps the beacon from being placed; the column built below takes its
			// place.
			e.setCancelled(true);
			long lastUsed = 0;
			if (array.containsKey(p.getName())) {
				lastUsed = array.get(p.getName());
			}
			// Example: last use at 10,000 ms and now 20,500 ms gives 10,000 + 13,000 = 23,000 >
			// 20,500, so the message shows -((20,500 - 23,000) / 1000) = -(-2) = 2, because long
			// division truncates toward zero.
			if ((lastUsed + 1000 * cooldown) > System.currentTimeMillis()) {
				e.getPlayer()
						.sendMessage(
								String.format(
										"§cCooldown for§e§l %s §cseconds!",
										-((System.currentTimeMillis() - (lastUsed + 1000
												* cooldown)) / 1000)));
			} else {
				// The start time is recorded before the column is built, so the cooldown begins
				// even though the blocks appear a tick later.
				array.put(p.getName(), System.currentTimeMillis());
				// Delayed by one tick so the blocks are read after the cancelled placement has
				// been handled.
				Bukkit.getScheduler().scheduleSyncDelayedTask(Core.get(),
						new Runnable() {
							@Override
							@SuppressWarnings("deprecation")
							public void run() {
								loc = e.getBlock().getLocation();
								// The types and data of all three blocks are captured before any
								// change, because each restore task needs them.
								Material m1 = e.getBlock().getLocation()
										.getBlock().getType();
								Material m2 = e.getBlock().getLocation().add(0.0, 1.0, 0.0).getBlock().getType();
								Material m3 = e.getBlock().getLocation().add(0.0, 2.0, 0.0).getBlock().getType();
								byte d1 = e.getBlock().getLocation()
										.getBlock().getData();
								byte d2 = e.getBlock().getLocation().add(0.0, 1.0, 0.0).getBlock().getData();
								byte d3 = e.getBlock().getLocation().add(0.0, 2.0, 0.0).getBlock().getData();
								e.getBlock().getLocation().getBlock()
										.setType(Material.FENCE);
								ParticleEffect.displayBlockCrack(Material.FENCE.getId(), (byte) 0x0, 1.0F, 1.0F, 1.0F, 0x1B, e.getBlock().getLocation(), 25.0D);
								// 300 ticks is 15 seconds at 20 ticks per second; each of the
								// three blocks gets its own restore task with the same delay.
								Bukkit.getScheduler().scheduleSyncDelayedTask(
										Core.get(), new Runnable() {
											@SuppressWarnings("deprecation")
											public void run() {
												e.getBlock().getLocation()
														.getBlock()
														.setType(m1);
												e.getBlock().getLocation()
												.getBlock()
												.setData(d1);
												ParticleEffect.displayBlockCrack(Material.FENCE.getId(), (byte) 0x0, 1.0F, 1.0F, 1.0F, 0x1B, e.getBlock().getLocation(), 25.0D);
											}
										}, 300L);
								e.getBlock().getLocation().add(0.0, 1.0, 0.0).getBlock().setType(Material.FENCE);
								ParticleEffect.displayBlockCrack(Material.FENCE.getId(), (byte) 0x0, 1.0F, 1.0F, 1.0F, 0x1B, e.getBlock().getLocation(), 25.0D);
								Bukkit.getScheduler().scheduleSyncDelayedTask(
										Core.get(), new Runnable() {
											@SuppressWarnings("deprecation")
											public void run() {
												// Only this restore clears loc, which ends the
												// regeneration for everyone.
												loc = null;
												e.getBlock().getLocation()
														.add(0.0, 1.0, 0.0).getBlock()
														.setType(m2);
												e.getBlock().getLocation()
														.add(0.0, 1.0, 0.0).getBlock()
														.setData(d2);
												ParticleEffect.displayBlockCrack(Material.FENCE.getId(), (byte) 0x0, 1.0F, 1.0F, 1.0F, 0x1B, e.getBlock().getLocation(), 25.0D);

											}
										}, 300L);
								e.getBlock().getLocation().add(0.0, 2.0, 0.0).getBlock().setType(Material.GLOWSTONE);
								ParticleEffect.displayBlockCrack(Material.GLOWSTONE.getId(), (byte) 0x0, 1.0F, 1.0F, 1.0F, 0x1B, e.getBlock().getLocation(), 25.0D);
								Bukkit.getScheduler().scheduleSyncDelayedTask(Core.get(), new Runnable() {
									@SuppressWarnings("deprecation")
									public void run() {
										e.getBlock().getLocation()
												.add(0.0, 2.0, 0.0).getBlock()
												.setType(m3);
										e.getBlock().getLocation()
												.add(0.0, 2.0, 0.0).getBlock()
												.setData(d3);
										ParticleEffect.displayBlockCrack(Material.GLOWSTONE.getId(), (byte) 0x0, 1.0F,
												1.0F, 1.0F, 0x1B,
												e.getBlock().getLocation(), 25.0D);

									}
								}, 300L);
							}
						}, 1L);

			}
		}
	}

	@EventHandler
	public void onArrayMove(PlayerMoveEvent e) {
		// Checked on every move, so a player standing still gets no fresh effect; each application
		// lasts 60 ticks at amplifier 2.
		if (loc != null
				&& loc.distance(e.getPlayer().getLocation()) < 15D) {
			e.getPlayer().addPotionEffect(
					new PotionEffect(PotionEffectType.REGENERATION, 60, 2));
		}
	}
}
