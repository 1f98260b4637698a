/*
 * When a Quake-kit player hits an entity, every other living entity within five blocks of the
 * attacker also takes damage.
 */
package de.alnoza.Abilities;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;
import de.alnoza.ParticleEffect;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Quake implements Listener {

	@EventHandler
	public void quake(EntityDamageByEntityEvent e) {
		if ((e.getDamager() instanceof Player)) {
			Entity target = e.getEntity();
			Player d = (Player) e.getDamager();
			Gamer g = new Gamer(d);
			if (g.isKit(Kit.KIT_QUAKE)) {
				for (Entity en : d.getNearbyEntities(5.0D, 5.0D, 5.0D)) {
					if (en != target && (en instanceof LivingEntity)) {
						LivingEntity pl = (LivingEntity) en;
						// Each takes the hit's damage divided by 1.9, so a 7-damage hit deals
						// about 3.68 to each.
						pl.damage(e.getDamage() / 1.9D);
						// Dirt block-crack particles mark each entity hit.
						ParticleEffect.displayBlockCrack(Material.DIRT.getId(), (byte) 0, 1.0F, 1.0F, 1.0F, 9, pl.getLocation(), 24);
					}
				}
			}
		}
	}
}
