// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event;

// An event; the cancellable ones honour setCancelled.
public class Event {
	private boolean cancelled;

	public String getEventName() { return getClass().getSimpleName(); }
	public HandlerList getHandlers() { return null; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
