/*
 * Carries a player whose kit is being assigned, and setKit performs the assignment. It records the
 * kit through KitHandler, rebuilds the inventory with a sword, the kit item and soup, then plays a
 * sound. Its static handlers list is also returned by the other kit and ability events in this
 * package.
 */
package de.alnoza.Events;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerRecieveKitEvent extends Event
{
	private Player p;
	/**
	 * PlayerRecieveRandomKitEvent, PlayerRemoveKitEvent and PlayerUsedAbilitieEvent return this
	 * same list from getHandlers and getHandlerList.
	 */
	static HandlerList handlers = new HandlerList();

	public PlayerRecieveKitEvent(Player p)
	{
		this.p = p;
	}

	public Gamer getGamer()
	{
		return new Gamer(this.p);
	}

	public Kit getKit()
	{
		return new Gamer(this.p).getKit();
	}

	public void setKit(Kit kit)
	{
		Gamer g = new Gamer(this.p);
		KitHandler.setKit(this.p, kit);
		g.clear();
		g.removePotionEffects();
		g.addSword();
		g.addKitItem();
		g.addSoup();

		// EXPLODE at pitch 2.0, played two blocks above the player's location.
		g.getPlayer().playSound(g.getLocation().add(0.0D, 2.0D, 0.0D), Sound.EXPLODE, 1.0F, 2.0F);
	}

	public HandlerList getHandlers()
	{
		return handlers;
	}

	public static HandlerList getHandlerList()
	{
		return handlers;
	}
}
