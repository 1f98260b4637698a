package de.alnoza.Abilities;

import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Stomper kit: fall damage is passed on to the players within 5 blocks, and the stomper takes at
 * most 4 of it.
 */
public class Stomper implements Listener {

	@EventHandler
	public void stomp(EntityDamageEvent e){
		if((e.getEntity() instanceof Player) && e.getCause() == EntityDamageEvent.DamageCause.FALL){
			Player p = (Player) e.getEntity();
			if(KitHandler.getKit(p) == Kit.KIT_STOMPER){
				double damage = e.getDamage();
				boolean stomped = false;
				for(Entity near : p.getNearbyEntities(5, 5, 5)){
					if(near instanceof Player){
						Player t = (Player) near;
						// Sneaking players take at most 4.
						t.damage(t.isSneaking() ? Math.min(damage, 4) : damage, p);
						t.sendMessage("§7You got stomped by §c" + p.getName());
						stomped = true;
					}
				}
				if(stomped){
					Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
				}
				e.setDamage(Math.min(damage, 4));
			}
		}
	}
}
