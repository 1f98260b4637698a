// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

// A view of one position: it reads and writes the world as it is at the time.
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return Material.values()[world.getState(x, y, z) >> 8]; }
	public int getTypeId() { return getType().getId(); }
	public byte getData() { return (byte) world.getState(x, y, z); }
	public void setType(Material m) { world.setState(x, y, z, m.ordinal() << 8); }
	public void setData(byte data) { world.setState(x, y, z, world.getState(x, y, z) & ~255 | data & 255); }
	public Block getRelative(BlockFace f) { return getRelative(f.getModX(), f.getModY(), f.getModZ()); }
	public Block getRelative(int dx, int dy, int dz) { return new Block(world, x + dx, y + dy, z + dz); }

	/**
	 * Ignores physics and always reports true in this stub; Bukkit's returns whether the block
	 * changed.
	 */
	public boolean setTypeId(int id, boolean physics) {
		setType(Material.getMaterial(id));
		return true;
	}

	@Override
	public String toString() { return x + " " + y + " " + z + " " + getType() + ":" + getData(); }
}
