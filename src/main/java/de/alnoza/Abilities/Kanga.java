package de.alnoza.Abilities;

import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

/**
 * Kangaroo kit: the rocket makes the player jump, at most twice before touching the ground again.
 */
public class Kanga implements Listener {

	/**
	 * Jumps made since the player last stood on the ground, keyed by player name.
	 */
	public static HashMap<String, Integer> jumps = new HashMap<String, Integer>();

	@EventHandler
	public void kanga(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_KANGA){
				if(p.getItemInHand().getType() == Material.FIREWORK){
					// No firework is launched.
					e.setCancelled(true);
					int count = jumps.containsKey(p.getName()) ? jumps.get(p.getName()) : 0;
					if(count >= 2){
						return;
					}
					Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
					if(p.isSneaking()){
						p.setVelocity(p.getLocation().getDirection().multiply(1.5D).setY(0.5D));
					}else{
						p.setVelocity(new Vector(0, 0.9D, 0));
					}
					jumps.put(p.getName(), count + 1);
				}
			}
		}
	}

	@EventHandler
	public void land(PlayerMoveEvent e){
		if(e.getPlayer().isOnGround()){
			jumps.remove(e.getPlayer().getName());
		}
	}
}
