// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;

public class FoodLevelChangeEvent extends EntityEvent {
	private int level;

	public FoodLevelChangeEvent(HumanEntity what, int level) {
		super(what);
		this.level = level;
	}

	@Override
	public HumanEntity getEntity() { return (HumanEntity) super.getEntity(); }
	public int getFoodLevel() { return level; }
	/**
	 * This stub stores any value, unlike Bukkit, which clamps the level to 0 through 20.
	 */
	public void setFoodLevel(int level) { this.level = level; }
}
