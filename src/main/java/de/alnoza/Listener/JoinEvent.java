/*
 * On join, wraps the player in a Gamer, runs its clear and potion-removal steps, adds the
 * selector, then sends a prefixed welcome naming the player.
 */
package de.alnoza.Listener;

import de.alnoza.Gamer.Gamer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Gamer g = new Gamer(e.getPlayer());
		g.clear();
		g.removePotionEffects();
		g.addSelector();
		g.sendPrefixMessage("§7Welcome back on the Server, §f" + g.getName() + "§b!");
	}

}
