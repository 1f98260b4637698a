// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;

public class ItemSpawnEvent extends EntityEvent {
	public ItemSpawnEvent(Item item) { super(item); }

	@Override
	public Item getEntity() { return (Item) super.getEntity(); }
	public Location getLocation() { return getEntity().getLocation(); }
}
