/*
 * Rewards an Archer-kit player with one arrow, a sound and a message whenever an arrow they shot
 * damages any entity, and fires PlayerUsedAbilitieEvent for each such hit.
 */
package de.alnoza.Abilities;

import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class Archer implements Listener{
	
	@EventHandler
	public void onArcher(EntityDamageByEntityEvent e){
		
		if(e.getDamager() instanceof Arrow){
			Arrow a = (Arrow) e.getDamager();
			// arrows shot by mobs or dispensers have no player shooter
			if(!(a.getShooter() instanceof Player)){
				return;
			}
			Gamer g = new Gamer((Player) a.getShooter());
			// The event's cancelled state is not checked, so the refund happens on every arrow hit
			// that reaches this handler.
			if(g.getKit().equals(Kit.KIT_ARCHER)){
				Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(g.getPlayer()));
				g.getPlayer().getInventory().addItem(new ItemStack(Material.ARROW, 1));
				g.getPlayer().playSound(g.getPlayer().getLocation(), Sound.CHICKEN_EGG_POP, 1, 2);
				g.getPlayer().sendMessage("§aYour arrow hitted a entity or a player you got an arrow!");
			}
			}
	}
		
	
	
}
