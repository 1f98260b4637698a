/*
 * Viper kit: about one hit in three that a Viper player lands on a living entity poisons it. The
 * listener holds no state and reads the attacker's kit for each damage event.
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
import org.bukkit.potion.PotionEffectType;

/**
 * Viper kit: each hit has a one-in-three chance to give the hit entity Poison for 3 seconds.
 */
public class Viper implements Listener {

	@EventHandler
	public void viper(EntityDamageByEntityEvent e){
		if((e.getDamager() instanceof Player) && (e.getEntity() instanceof LivingEntity)){
			if(KitHandler.getKit((Player) e.getDamager()) == Kit.KIT_VIPER){
				// nextInt(3) is 0 a third of the time. The 60 ticks give the 3 seconds, and
				// amplifier 0 is the weakest poison.
				if(new Random().nextInt(3) == 0){
					((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 60, 0));
				}
			}
		}
	}
}
