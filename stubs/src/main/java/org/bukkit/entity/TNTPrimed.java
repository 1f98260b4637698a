// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
	private int fuseTicks = 80;
	private float yield = 4;

	public void setFuseTicks(int ticks) { fuseTicks = ticks; }
	public void setYield(float yield) { this.yield = yield; }
}
