// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

public class Damageable extends Entity {
	private double health = 20, maxHealth = 20;
	Player killer;

	public double getHealth() { return health; }
	public double getMaxHealth() { return maxHealth; }

	public void setHealth(double h) {
		if (h < 0 || h > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + h);
		health = h;
		if (h == 0 && !dead) die();
	}

	public void setMaxHealth(double max) {
		maxHealth = max;
		health = Math.min(health, max);
	}

	// Lowers the health without an event; dies at 0.
	public void damage(double amount) {
		if (!dead) setHealth(Math.max(0, health - amount));
	}

	// Likewise, and a player behind the source becomes the killer.
	public void damage(double amount, Entity source) {
		if (source instanceof Projectile) source = ((Projectile) source).getShooter();
		if (source instanceof Player) killer = (Player) source;
		damage(amount);
	}

	// Back to life, at full health.
	public void revive() {
		dead = false;
		health = maxHealth;
	}

	void die() {
		remove();
	}
}
