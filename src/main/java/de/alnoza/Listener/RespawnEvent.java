/*
 * On respawn, runs the Gamer's clear and kit removal, sets max health back to 20, then gives the
 * selector again.
 */
package de.alnoza.Listener;

import de.alnoza.Gamer.Gamer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnEvent implements Listener {

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		
		Gamer g = new Gamer(e.getPlayer());
		g.clear();
		g.removeKit();
		g.getPlayer().setMaxHealth(20);
		g.addSelector();
		
	}

}
