// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

public enum EntityType {
	PLAYER(Player.class), DROPPED_ITEM(Item.class), ARROW(Arrow.class), SNOWBALL(Snowball.class),
	PRIMED_TNT(TNTPrimed.class), FALLING_BLOCK(FallingBlock.class), HORSE(Horse.class);

	private final Class<? extends Entity> type;

	EntityType(Class<? extends Entity> type) { this.type = type; }

	public Class<? extends Entity> getEntityClass() { return type; }
}
