/*
 * Carries a player whose kit is being removed and exposes the player's Gamer and current kit. It
 * removes nothing itself and shares PlayerRecieveKitEvent's handler list.
 */
package de.alnoza.Events;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerRemoveKitEvent extends Event
{
	private Player p;
	static HandlerList handlers = new HandlerList();

	public PlayerRemoveKitEvent(Player p)
	{
		this.p = p;
	}

	public Gamer getGamer()
	{
		return new Gamer(this.p);
	}

	public Kit getKit()
	{
		// Only the player is stored, so the kit is read when this method is called, not when the
		// event was built.
		return new Gamer(this.p).getKit();
	}

	public HandlerList getHandlers()
	{
		return PlayerRecieveKitEvent.handlers;
	}

	public static HandlerList getHandlerList()
	{
		return PlayerRecieveKitEvent.handlers;
	}
}
