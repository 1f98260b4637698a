// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit;

// Minecraft 1.8 ids; the second argument marks a block one passes through (0) or an item that does not stack (1).
public enum Material {
	AIR(0, 0), STONE(1), GRASS(2), DIRT(3), BEDROCK(7), WATER(8, 0), STATIONARY_WATER(9, 0), LAVA(10, 0),
	STATIONARY_LAVA(11, 0), SAND(12), LEAVES(18), GLASS(20), DEAD_BUSH(32, 0), RED_ROSE(38, 0), GOLD_BLOCK(41),
	IRON_BLOCK(42), TNT(46), FIRE(51, 0), CHEST(54), REDSTONE_TORCH_ON(76, 0), FENCE(85), NETHERRACK(87),
	GLOWSTONE(89), IRON_FENCE(101), THIN_GLASS(102), MYCEL(110), ENDER_STONE(121), BEACON(138),
	REDSTONE_BLOCK(152), STAINED_CLAY(159), STAINED_GLASS_PANE(160), HAY_BLOCK(170), COAL_BLOCK(173),
	IRON_AXE(258, 1), BOW(261, 1), ARROW(262), COAL(263), IRON_SWORD(267, 1), WOOD_SWORD(268, 1),
	DIAMOND_SWORD(276, 1), BOWL(281), MUSHROOM_SOUP(282, 1), STRING(287), FEATHER(288), LEATHER_HELMET(298, 1),
	IRON_HELMET(306, 1), IRON_CHESTPLATE(307, 1), IRON_LEGGINGS(308, 1), IRON_BOOTS(309, 1),
	DIAMOND_CHESTPLATE(311, 1), GOLD_HELMET(314, 1), MINECART(328, 1), SADDLE(329, 1), REDSTONE(331), BOOK(340),
	COMPASS(345), GLOWSTONE_DUST(348), INK_SACK(351), SHEARS(359, 1), PUMPKIN_SEEDS(361), ENDER_PEARL(368),
	BLAZE_ROD(369), GHAST_TEAR(370), SPIDER_EYE(375), BLAZE_POWDER(377), SKULL_ITEM(397), NETHER_STAR(399),
	FIREWORK(401), FIREWORK_CHARGE(402), NETHER_BRICK_ITEM(405), GOLD_BARDING(418, 1), LEASH(420), NAME_TAG(421);

	private final int id, kind;

	Material(int id) { this(id, 2); }

	Material(int id, int kind) {
		this.id = id;
		this.kind = kind;
	}

	public int getId() { return id; }
	public boolean isBlock() { return id < 256; }
	public boolean isSolid() { return id < 256 && kind != 0; }
	/**
	 * Ender pearls stack to 64 in this stub, while in Bukkit they stack to 16.
	 */
	public int getMaxStackSize() { return kind == 1 ? 1 : 64; }

	public static Material getMaterial(int id) {
		for (Material m : values()) if (m.id == id) return m;
		return null;
	}
}
