/*
 * Implements the Ryu kit's Hadouken. Right-clicking with redstone, once the 4-second cooldown has
 * passed, sends a 25-block beam along the player's line of sight. Three repeating tasks share one
 * block iterator: one shows redstone particles and sounds, and the other two spawn marked
 * snowballs that live one tick. The damage handler recognises those snowballs by their metadata
 * and adds extra damage, wither and fire to players not using the kit.
 */
package de.alnoza.Abilities;

import de.alnoza.Core;
import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Gamer.Gamer;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.BlockIterator;

public class Ryu implements Listener {
	
	/**
	 * Maps each player name to the epoch millisecond when Hadouken is ready again; entries are
	 * only overwritten, never cleared.
	 */
	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	@EventHandler
	public void hadouken(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if ((e.getAction() == Action.RIGHT_CLICK_AIR) || (e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if (KitHandler.getKit(p) == Kit.KIT_RYU) {
				if (p.getItemInHand().getType() == Material.REDSTONE) {
					if (cooldown.containsKey(p.getName())
							&& cooldown.get(p.getName()) > System.currentTimeMillis()) {
						// Remaining time is truncated, so 3,999 ms shows as 3 seconds.
						p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS
								.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis())
								+ " §cseconds remaining to use it again.");
					} else {
						Location location = p.getEyeLocation();
						// Covers up to 25 blocks from the eye position with no vertical offset,
						// and is consumed by all three tasks below.
						final BlockIterator blocksToAdd = new BlockIterator(location, 0.0D, 25);
						Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
						// Each task runs every tick and takes one block per run, so the beam
						// advances about three blocks per tick. Each block gets either the effect
						// or snowballs, never both.
						new BukkitRunnable() {
							@Override
							public void run() {
								if (blocksToAdd.hasNext()) {
									Location blockToAdd = blocksToAdd.next().getLocation();
									p.getWorld().playEffect(blockToAdd, Effect.STEP_SOUND, Material.REDSTONE_BLOCK,
											20);
									p.playSound(blockToAdd, Sound.PISTON_EXTEND, 1, 5);
								} else {
									// Each task stops itself on the first run that finds the
									// shared iterator empty.
									cancel();
								}
							}
						}.runTaskTimer(Core.get(), 0L, 1L);
						new BukkitRunnable() {
							@Override
							public void run() {
								if (blocksToAdd.hasNext()) {
									Location blockToAdd = blocksToAdd.next().getLocation();
									final Snowball snowball1 = (Snowball) p.getWorld().spawnEntity(blockToAdd,
											EntityType.SNOWBALL);
									// Direction is read from the player's current location on each
									// run, so turning while the beam travels changes where later
									// snowballs head.
									snowball1.setVelocity(p.getLocation().getDirection().multiply(0.7D));
									snowball1.setFireTicks(20);
									// This metadata key is what dano looks for; snowballs without
									// it are ignored there.
									snowball1.setMetadata("ryuuuu", new FixedMetadataValue(Core.get(), true));
									final Snowball snowball2 = (Snowball) p.getWorld().spawnEntity(blockToAdd,
											EntityType.SNOWBALL);
									snowball2.setVelocity(p.getLocation().getDirection().multiply(0.7D));
									snowball2.setFireTicks(20);
									snowball2.setMetadata("ryuuuu", new FixedMetadataValue(Core.get(), true));
									final Snowball snowball3 = (Snowball) p.getWorld().spawnEntity(blockToAdd,
											EntityType.SNOWBALL);
									snowball3.setVelocity(p.getLocation().getDirection().multiply(0.7D));
									snowball3.setFireTicks(20);
									snowball3.setMetadata("ryuuuu", new FixedMetadataValue(Core.get(), true));

									// Removed one tick after spawning, so the snowballs only hit
									// what is right at their spawn block.
									new BukkitRunnable() {
										@Override
										public void run() {
											snowball3.remove();
											snowball2.remove();
											snowball1.remove();
										}
									}.runTaskLater(Core.get(), 1L);
								} else {
									cancel();
								}
							}
						}.runTaskTimer(Core.get(), 0L, 1L);
						// Same as the task above; this extra task speeds how far the beam reaches
						// per tick.
						new BukkitRunnable() {
							@Override
							public void run() {
								if (blocksToAdd.hasNext()) {
									Location blockToAdd = blocksToAdd.next().getLocation();
									final Snowball snowball1 = (Snowball) p.getWorld().spawnEntity(blockToAdd,
											EntityType.SNOWBALL);
									snowball1.setVelocity(p.getLocation().getDirection().multiply(0.7D));
									snowball1.setFireTicks(20);
									snowball1.setMetadata("ryuuuu", new FixedMetadataValue(Core.get(), true));
									final Snowball snowball2 = (Snowball) p.getWorld().spawnEntity(blockToAdd,
											EntityType.SNOWBALL);
									snowball2.setVelocity(p.getLocation().getDirection().multiply(0.7D));
									snowball2.setFireTicks(20);
									snowball2.setMetadata("ryuuuu", new FixedMetadataValue(Core.get(), true));
									final Snowball snowball3 = (Snowball) p.getWorld().spawnEntity(blockToAdd,
											EntityType.SNOWBALL);
									snowball3.setVelocity(p.getLocation().getDirection().multiply(0.7D));
									snowball3.setFireTicks(20);
									snowball3.setMetadata("ryuuuu", new FixedMetadataValue(Core.get(), true));

									new BukkitRunnable() {
										@Override
										public void run() {
											snowball3.remove();
											snowball2.remove();
											snowball1.remove();
										}
									}.runTaskLater(Core.get(), 1L);
								} else {
									cancel();
								}
							}
						}.runTaskTimer(Core.get(), 0L, 1L);
						// Four seconds from now, so a use at 10,000 ms allows the next one at
						// 14,000 ms.
						cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(4));
						p.sendMessage(ChatColor.RED + "HADOUKEN!");
					}
				}
			}
		}
	}

	@EventHandler
	public void dano(EntityDamageByEntityEvent e) {
		// Only players are affected; other entities hit by the snowballs take their normal damage.
		if (!(e.getEntity() instanceof Player)) { return; }
		if ((e.getDamager() instanceof Snowball)) {
			Snowball s = (Snowball) e.getDamager();
			// Ryu-kit players are exempt, including the one who fired.
			if (s.hasMetadata("ryuuuu") && !(new Gamer((Player) e.getEntity())).isKit(Kit.KIT_RYU)) { 
				((Player) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 140, 1));
				e.setDamage(e.getDamage() + 6.0D);
				// Burns for 140 ticks, matching the wither duration.
				e.getEntity().setFireTicks(140);
			}
		}
	}
}
