// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Keeps no teleport cause, unlike Bukkit's getCause.
 */
public class PlayerTeleportEvent extends PlayerEvent {
	private final Location from;
	private Location to;

	public PlayerTeleportEvent(Player player, Location from, Location to) {
		super(player);
		this.from = from;
		this.to = to;
	}

	public Location getFrom() { return from; }
	public Location getTo() { return to; }
	public void setTo(Location to) { this.to = to; }
}
