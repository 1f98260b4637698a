/*
 * Gives the Pikachu kit random lightning on hits and immunity to lightning damage, and lifts any
 * player who suffocates three blocks up.
 */
package de.alnoza.Abilities;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;

import java.util.Random;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class Pikachu implements Listener {


	@EventHandler
	public void onPikachuHit(EntityDamageByEntityEvent e) {
		if ((e.getDamager() instanceof Player)) {
			Gamer g = new Gamer((Player) e.getDamager());
			Entity d = e.getEntity();
			if (g.isKit(Kit.KIT_PIKA)) {
				Random rand = new Random();
				// The range is 10 to 99, so only values 10 to 19 strike: 10 of 90 outcomes, about
				// 11% of hits.
				int randomNumber = rand.nextInt(90) + 10;
				if (randomNumber < 20) {
					d.getWorld().strikeLightning(d.getLocation());
				}
			}
		}
	}

	@EventHandler
	public void pika(EntityDamageEvent e) {
		if ((e.getEntity() instanceof Player)) {
			Gamer g = new Gamer((Player) e.getEntity());
			if (e.getCause() == EntityDamageEvent.DamageCause.LIGHTNING) {
				if (g.isKit(Kit.KIT_PIKA)) {
					// This also covers the lightning the kit calls down on its own targets when it
					// lands near the striker.
					e.setCancelled(true);
					e.setDamage(0);
				}
			} else if (e.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION) {
				g.teleport(g.getLocation().add(0, 3, 0));
			}
		}
	}

}
