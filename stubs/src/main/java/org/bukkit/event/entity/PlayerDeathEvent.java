// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityEvent {
	public PlayerDeathEvent(Player player) { super(player); }

	@Override
	public Player getEntity() { return (Player) super.getEntity(); }
}
