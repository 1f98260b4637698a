/*
 * Performs the same kit assignment as PlayerRecieveKitEvent, except that setKit first calls
 * removeKit on the Gamer, then records the new kit and rebuilds the inventory. It reports the
 * handler list of PlayerRecieveKitEvent, not its own handlers field.
 */
package de.alnoza.Events;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerRecieveRandomKitEvent extends Event
{
	private Player p;
	static HandlerList handlers = new HandlerList();

	public PlayerRecieveRandomKitEvent(Player p)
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
		g.removeKit();
		KitHandler.setKit(this.p, kit);
		g.clear();
		g.removePotionEffects();
		g.addSword();
		g.addKitItem();
		g.addSoup();

		g.getPlayer().playSound(g.getLocation().add(0.0D, 2.0D, 0.0D), Sound.EXPLODE, 1.0F, 2.0F);
	}

	/**
	 * Returning PlayerRecieveKitEvent.handlers puts the listeners of this event and of that one
	 * into a single shared list.
	 */
	public HandlerList getHandlers()
	{
		return PlayerRecieveKitEvent.handlers;
	}

	public static HandlerList getHandlerList()
	{
		return PlayerRecieveKitEvent.handlers;
	}
}
