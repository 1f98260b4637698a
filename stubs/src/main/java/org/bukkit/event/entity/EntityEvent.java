// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityEvent extends Event {
	private final Entity entity;

	public EntityEvent(Entity entity) { this.entity = entity; }

	public Entity getEntity() { return entity; }
}
