/*
 * When a player right-clicks, in air or on a block, while holding a compass, calls the Gamer's
 * track; any other interaction only builds the Gamer.
 */
package de.alnoza.Listener;

import de.alnoza.Gamer.Gamer;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class Tracker implements Listener {
	
	@EventHandler
	public void onTrack(PlayerInteractEvent e){
		Gamer g = new Gamer(e.getPlayer());
		
		if(e.getAction().name().contains("RIGHT") && e.getPlayer().getItemInHand().getType() == Material.COMPASS){
			g.track();
		}
		
	}

}
