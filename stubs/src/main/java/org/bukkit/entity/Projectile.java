// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

public class Projectile extends Entity {
	private LivingEntity shooter;

	public LivingEntity getShooter() { return shooter; }
	public void setShooter(LivingEntity shooter) { this.shooter = shooter; }
}
