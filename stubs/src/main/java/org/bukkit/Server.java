// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

// Holds the worlds, the players, the scheduler and what players see or hear.
public class Server {
	private final PluginManager plugins = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	protected final Map<String, World> worlds = new LinkedHashMap<>();
	protected final Map<String, Player> players = new LinkedHashMap<>();
	private final StringBuilder out = new StringBuilder();
	private int ids;

	public PluginManager getPluginManager() { return plugins; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
	public World getWorld(String name) { return worlds.get(name); }
	public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(owner, size, title); }

	public Player getPlayer(String name) {
		for (Player p : players.values()) if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	// The world of that name, made when it does not exist yet.
	public World world(String name) { return worlds.computeIfAbsent(name, World::new); }
	public int nextEntityId() { return ++ids; }
	public void print(String line) { out.append(line).append('\n'); }

	// Everything printed since the last call.
	protected String takeOutput() {
		String s = out.toString();
		out.setLength(0);
		return s.endsWith("\n") ? s.substring(0, s.length() - 1) : s;
	}
}
