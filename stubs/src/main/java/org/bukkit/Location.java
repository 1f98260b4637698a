// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit;

import java.util.Locale;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	public void setPitch(float pitch) { this.pitch = pitch; }
	public Block getBlock() { return world.getBlockAt(this); }
	public Vector toVector() { return new Vector(x, y, z); }
	public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }
	public Location subtract(Vector v) { return add(-v.getX(), -v.getY(), -v.getZ()); }
	public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }
	public double distance(Location o) { return Math.sqrt(distanceSquared(o)); }
	/**
	 * Ignores the worlds in this stub, while Bukkit throws for locations in different worlds.
	 */
	public double distanceSquared(Location o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	// The unit vector of the look: yaw 0 faces +z, pitch 90 faces down.
	public Vector getDirection() {
		double ry = Math.toRadians(yaw), rp = Math.toRadians(pitch);
		return new Vector(-Math.cos(rp) * Math.sin(ry), -Math.sin(rp), Math.cos(rp) * Math.cos(ry));
	}

	@Override
	public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

	@Override
	public String toString() { return f(x) + " " + f(y) + " " + f(z); }

	// At most two decimals, no trailing zeros.
	public static String f(double d) {
		String s = String.format(Locale.ROOT, "%.2f", d).replaceAll("\\.?0+$", "");
		return s.equals("-0") ? "0" : s;
	}
}
