// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

public class Horse extends LivingEntity {
	private final HorseInventory inventory = new HorseInventory();
	private boolean tamed;
	private AnimalTamer owner;

	public HorseInventory getInventory() { return inventory; }
	public void setTamed(boolean tamed) { this.tamed = tamed; }
	public void setOwner(AnimalTamer owner) { this.owner = owner; }
}
