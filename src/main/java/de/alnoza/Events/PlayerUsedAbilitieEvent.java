/*
 * Wraps the player who used an ability; Twister fires it before moving its target, and listeners
 * can read the player's Gamer and kit. It does not implement Cancellable, so listeners cannot stop
 * the ability, and it answers with PlayerRecieveKitEvent's handler list.
 */
package de.alnoza.Events;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player uses a kit ability.
 */
public class PlayerUsedAbilitieEvent extends Event {

    private Player p;
    private static HandlerList handlers = new HandlerList();

  public PlayerUsedAbilitieEvent(Player p){
        this.p=p;
  }

  public Gamer getGamer(){
      return new Gamer(p);
  }
  public Kit getKit(){
      return new Gamer(p).getKit();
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
