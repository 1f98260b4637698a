// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

import org.bukkit.Material;

public class FallingBlock extends Entity {
	private final Material material;
	private final byte data;
	private boolean dropItem = true;

	public FallingBlock(Material material, byte data) {
		this.material = material;
		this.data = data;
	}

	public Material getMaterial() { return material; }
	public byte getBlockData() { return data; }
	/**
	 * Only stored in this stub; in Bukkit the flag decides whether a block that cannot land drops
	 * as an item.
	 */
	public void setDropItem(boolean drop) { dropItem = drop; }
}
