// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity victim, DamageCause cause, double damage) {
		super(victim, cause, damage);
		this.damager = damager;
	}

	public Entity getDamager() { return damager; }
}
