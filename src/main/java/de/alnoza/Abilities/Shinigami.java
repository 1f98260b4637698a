/*
 * Gives players with the Shinigami kit a timed vanish when they click while holding a book,
 * guarded by a 35-second cooldown. onDeathNote hides the player from everyone online, adds their
 * name to olagamode and schedules the reveal. onOlagaMove checks that list on every move to trail
 * smoke and wither living entities close by. Both collections are static, so every instance of the
 * listener shares them.
 */
package de.alnoza.Abilities;

import de.alnoza.Core;
import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;
import de.alnoza.ParticleEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Shinigami implements Listener {

	/**
	 * Maps a player name to the epoch millisecond when the ability becomes usable again; entries
	 * are only ever overwritten, never removed.
	 */
	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();
	/**
	 * Names currently vanished. The loop below adds the name once per online player and each
	 * scheduled task removes one copy, so the name leaves the list only after all tasks have run.
	 */
	public static ArrayList<String> olagamode = new ArrayList<String>();

	@EventHandler
	public void onDeathNote(final PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		final Gamer g = new Gamer(p);
		// Action names containing LEFT or RIGHT are the four click actions, which leaves out
		// PHYSICAL.
		if (p.getItemInHand().getType() == Material.BOOK && g.isKit(Kit.KIT_SHINIGAMI) && (e.getAction().name().contains("LEFT") || e.getAction().name().contains("RIGHT"))) {
			if (!cooldown.containsKey(p.getName()) || cooldown.get(p.getName()) <= System.currentTimeMillis()) {
				cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(35));
				for (final Player online : Bukkit.getOnlinePlayers()) {
					online.hidePlayer(p);
					p.hidePlayer(p);
					olagamode.add(p.getName());
					(new BukkitRunnable()	{
						public void run() {
							Shinigami.olagamode.remove(p.getName());
							online.showPlayer(p);
							p.showPlayer(p);
						}
					}).runTaskLater(Core.get(), 120L);
				}
			} else {
				// toSeconds truncates, so 12,800 ms left is shown as 12.
				p.sendMessage(ChatColor.RED + "Your smoke moving is for §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName())-System.currentTimeMillis())+" §cseconds in cooldown.");
			}
		}
	}

	@EventHandler
	public void onOlagaMove(final PlayerMoveEvent e) {
		final Player p = e.getPlayer();
		if (olagamode.contains(p.getName())) {
			ParticleEffect.SMOKE.display(p.getLocation(), 1.0f, 1.0f, 1.0f, 0.0f, 29.0, 7);
			// getNearbyEntities skips the player itself, so each move applies Wither at amplifier
			// 1 (level II) for 60 ticks only to other living entities within one block.
			for (final Entity near : p.getNearbyEntities(1.0, 1.0, 1.0)) {
				if (near instanceof LivingEntity) {
					((LivingEntity) near).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 60, 1));
				}
			}
		}
	}
}
