// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleFlightEvent extends PlayerEvent {
	private final boolean flying;

	public PlayerToggleFlightEvent(Player player, boolean flying) {
		super(player);
		this.flying = flying;
	}

	public boolean isFlying() { return flying; }
}
