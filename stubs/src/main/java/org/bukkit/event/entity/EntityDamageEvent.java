// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
	private final DamageCause cause;
	private double damage;

	public EntityDamageEvent(Entity victim, DamageCause cause, double damage) {
		super(victim);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() { return cause; }
	public double getDamage() { return damage; }
	/**
	 * Only this one damage value is kept; Bukkit also tracks separate damage modifiers.
	 */
	public void setDamage(double damage) { this.damage = damage; }

	public enum DamageCause {
		CONTACT, ENTITY_ATTACK, PROJECTILE, SUFFOCATION, FALL, FIRE, FIRE_TICK, LAVA, DROWNING, BLOCK_EXPLOSION,
		ENTITY_EXPLOSION, VOID, LIGHTNING, SUICIDE, STARVATION, POISON, MAGIC, WITHER, FALLING_BLOCK, CUSTOM
	}
}
