/*
 * While a Phoenix-kit player moves holding blaze powder, this shows flames, clears burning and
 * refreshes fire resistance. In water it hurts the player instead. Otherwise it leaves a
 * short-lived fire block in each air block the player steps into.
 */
package de.alnoza.Abilities;

import de.alnoza.Core;
import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;
import de.alnoza.ParticleEffect;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Phoenix implements Listener {

	@EventHandler
	public void fireWalk(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Gamer g = new Gamer(p);
		if (p.getItemInHand().getType() == Material.BLAZE_POWDER && g.isKit(Kit.KIT_PHOENIX)) {
			ParticleEffect.FLAME.display(p.getLocation(), 0F, 0F, 0F, 0, 20, 2);
			ParticleEffect.FLAME.display(p.getLocation().add(0, 1, 0), 0F, 0F, 0F, 0, 20, 2);
			p.setFireTicks(0);
			// Duration 140 ticks with amplifier 2, reapplied on every move event.
			p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 140, 2));

			if (p.getLocation().getBlock().getType() == Material.WATER
					|| p.getLocation().getBlock().getType() == Material.STATIONARY_WATER) {
				p.sendMessage("§cGet out of the Water you are a Phoenix!");
				// health must not drop below zero
				p.setHealth(Math.max(0.0D, p.getHealth() - 0.5D));
				// Returning skips fire placement while in water, and each move event there costs
				// half a health point.
				return;
			}

			if (p.getItemInHand().getType() == Material.BLAZE_POWDER
					&& e.getTo().getBlock().getType() == Material.AIR) {

				ParticleEffect.FLAME.display(p.getLocation(), 0F, 0F, 0F, 0, 20, 2);
				ParticleEffect.FLAME.display(p.getLocation().add(0, 1, 0), 0F, 0F, 0F, 0, 20, 2);

				// This is AIR here because of the check above, so the task later restores air.
				final Material mat = e.getTo().getBlock().getType();

				e.getTo().getBlock().setType(Material.FIRE);
				new BukkitRunnable() {
					@Override
					public void run() {
						// Runs 20 ticks later on the same destination block and puts back the
						// saved material.
						e.getTo().getBlock().setType(mat);
					}
				}.runTaskLater(Core.get(), 20);
			}
		}
	}
}
