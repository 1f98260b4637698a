// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent extends PlayerEvent {
	private final boolean sneaking;

	public PlayerToggleSneakEvent(Player player, boolean sneaking) {
		super(player);
		this.sneaking = sneaking;
	}

	public boolean isSneaking() { return sneaking; }
}
