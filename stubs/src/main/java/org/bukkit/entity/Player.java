// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * Holds a player's state in plain fields and prints messages and sounds instead of sending them;
 * unlike Bukkit, isBanned is always false here and updateInventory does nothing.
 */
public class Player extends HumanEntity implements CommandSender {
	private boolean op, flying, allowFlight, sneaking;
	private int food = 20, level;
	private float exp;
	private Location compass;
	private final Set<String> hidden = new HashSet<>();

	public Player(String name, Location l) {
		super(name);
		id = Bukkit.getServer().nextEntityId();
		place(l);
	}

	public void sendMessage(String message) { print("[" + getName() + "] " + message); }
	public void playSound(Location l, Sound sound, float volume, float pitch) { print("[" + getName() + "] sound " + sound + " " + volume + " " + pitch); }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8)); }
	/**
	 * The address is built from the entity id and never resolved, rather than read from a
	 * connection.
	 */
	public InetSocketAddress getAddress() { return InetSocketAddress.createUnresolved("127.0.0.1", 50000 + id); }
	public boolean isOnline() { return Bukkit.getServer().getPlayer(getName()) == this; }
	public boolean isBanned() { return false; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	// An operator holds every permission.
	public boolean hasPermission(String permission) { return op; }
	public boolean isSneaking() { return sneaking; }
	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
	public boolean isFlying() { return flying; }
	public boolean getAllowFlight() { return allowFlight; }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int food) { this.food = food; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public float getExp() { return exp; }
	public void setExp(float exp) { this.exp = exp; }
	public Location getCompassTarget() { return compass; }
	public void setCompassTarget(Location l) { compass = l.clone(); }
	public void updateInventory() {}
	public void hidePlayer(Player p) { hidden.add(p.getName()); }
	public void showPlayer(Player p) { hidden.remove(p.getName()); }
	public boolean canSee(Player p) { return !hidden.contains(p.getName()); }

	public void setFlying(boolean flying) {
		if (flying && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		this.flying = flying;
	}

	public void setAllowFlight(boolean allow) {
		allowFlight = allow;
		if (!allow) flying = false;
	}

	// Fills the bar: a level below 16 takes 2 x level + 7 points, below 31 5 x level - 38, then 9 x level - 158.
	public void giveExp(int amount) {
		double points = exp * toNext() + amount;
		while (points >= toNext()) {
			points -= toNext();
			level++;
		}
		exp = (float) (points / toNext());
	}

	private int toNext() { return level < 16 ? 2 * level + 7 : level < 31 ? 5 * level - 38 : 9 * level - 158; }

	@Override
	public boolean teleport(Location l) {
		PlayerTeleportEvent e = new PlayerTeleportEvent(this, getLocation(), l.clone());
		Bukkit.getPluginManager().callEvent(e);
		return !e.isCancelled() && super.teleport(e.getTo());
	}

	@Override
	void die() {
		dead = true;
		print("death " + getName() + (killer != null ? " by " + killer.getName() : ""));
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this));
		killer = null;
	}

	@Override
	public String toString() { return getName(); }
}
