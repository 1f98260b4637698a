/*
 * Purgaa kit: on about a third of the hits a Purgaa player lands on a living entity, all of that
 * entity's active potion effects are removed. Each hit is rolled on its own with a new Random.
 */
package de.alnoza.Abilities;

import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.Random;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;

/**
 * Purgaa kit: each hit has a one-in-three chance to remove all potion effects of the hit entity.
 */
public class Purgaa implements Listener {

	@EventHandler
	public void purge(EntityDamageByEntityEvent e){
		if((e.getDamager() instanceof Player) && (e.getEntity() instanceof LivingEntity)){
			if(KitHandler.getKit((Player) e.getDamager()) == Kit.KIT_PURGAA){
				if(new Random().nextInt(3) == 0){
					LivingEntity t = (LivingEntity) e.getEntity();
					// Removes effects one type at a time, for each effect the entity had when the
					// hit landed.
					for(PotionEffect effect : t.getActivePotionEffects()){
						t.removePotionEffect(effect.getType());
					}
				}
			}
		}
	}
}
