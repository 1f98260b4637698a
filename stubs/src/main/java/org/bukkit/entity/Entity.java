// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {
	int id;
	boolean dead;
	Vector velocity = new Vector();
	private Location loc;
	private int fireTicks;
	private float fallDistance;
	private boolean onGround;
	private Entity passenger, vehicle;
	private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

	// Gives the entity its id and puts it into the world.
	public void spawnAt(Location l) {
		id = Bukkit.getServer().nextEntityId();
		place(l);
		print("spawn " + getType() + " " + this + " " + l);
	}

	// Moves the entity without an event; on ground means a solid block under the feet.
	public void place(Location l) {
		if (loc == null || loc.getWorld() != l.getWorld()) {
			if (loc != null) loc.getWorld().getEntities().remove(this);
			l.getWorld().getEntities().add(this);
		}
		loc = l.clone();
		setOnGround(l.getWorld().getBlockAt(l.getBlockX(), (int) Math.floor(l.getY() - 0.01), l.getBlockZ()).getType().isSolid());
	}

	public void setOnGround(boolean onGround) { this.onGround = onGround; }
	public boolean isOnGround() { return onGround; }
	public int getEntityId() { return id; }
	public Location getLocation() { return loc.clone(); }
	public World getWorld() { return loc.getWorld(); }
	public Vector getVelocity() { return velocity.clone(); }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int ticks) { fireTicks = ticks; }
	public void setFallDistance(float d) { fallDistance = d; }
	public boolean isDead() { return dead; }
	public Entity getVehicle() { return vehicle; }
	public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }
	public boolean hasMetadata(String key) { return metadata.containsKey(key); }

	public EntityType getType() {
		for (EntityType t : EntityType.values()) if (t.getEntityClass() == getClass()) return t;
		return null;
	}

	/**
	 * Moves even a dead entity or one carrying a passenger in this stub, where Bukkit's teleport
	 * returns false.
	 */
	public boolean teleport(Location l) {
		print("teleport " + this + " " + l.getWorld().getName() + " " + l);
		place(l);
		return true;
	}

	public void setVelocity(Vector v) {
		velocity = v.clone();
		print("velocity " + this + " " + v);
	}

	public boolean setPassenger(Entity e) {
		passenger = e;
		e.vehicle = this;
		return true;
	}

	public void remove() {
		dead = true;
		getWorld().getEntities().remove(this);
		print("remove " + this);
	}

	// The entities in the box around this one, without this one.
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity e : getWorld().getEntities()) {
			// Measures from the positions only in this stub, while Bukkit grows this entity's
			// hitbox and tests the others' hitboxes against it.
			if (e != this && Math.abs(e.loc.getX() - loc.getX()) <= x && Math.abs(e.loc.getY() - loc.getY()) <= y && Math.abs(e.loc.getZ() - loc.getZ()) <= z) near.add(e);
		}
		return near;
	}

	@Override
	public String toString() { return "#" + id; }

	static void print(String line) { Bukkit.getServer().print(line); }
}
