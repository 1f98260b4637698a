// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.util;

import org.bukkit.Location;

/**
 * Bukkit's Vector overrides equals and hashCode; this stub does not, so two vectors compare by
 * identity.
 */
public class Vector implements Cloneable {
	private double x, y, z;

	public Vector() {}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public double length() { return Math.sqrt(x * x + y * y + z * z); }
	public Vector add(Vector v) { return set(x + v.x, y + v.y, z + v.z); }
	public Vector subtract(Vector v) { return set(x - v.x, y - v.y, z - v.z); }
	public Vector multiply(double m) { return set(x * m, y * m, z * m); }
	public Vector normalize() { return multiply(1 / length()); }

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	private Vector set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	@Override
	public Vector clone() { return new Vector(x, y, z); }

	@Override
	public String toString() { return Location.f(x) + " " + Location.f(y) + " " + Location.f(z); }
}
