// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

// A flat world: grass at y=63, dirt below, air above; changed blocks are kept.
public class World {
	private final String name;
	private final Map<String, Integer> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public World(String name) { this.name = name; }

	public String getName() { return name; }
	public List<Entity> getEntities() { return entities; }
	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	public int getHighestBlockYAt(Location l) { return getHighestBlockYAt(l.getBlockX(), l.getBlockZ()); }

	public int getHighestBlockYAt(int x, int z) {
		int y = 255;
		while (y > 0 && getBlockAt(x, y, z).getType() == Material.AIR) y--;
		return y;
	}

	// A block's material ordinal times 256 plus its data.
	public int getState(int x, int y, int z) {
		Integer s = blocks.get(x + " " + y + " " + z);
		return s != null ? s : (y == 63 ? Material.GRASS : y < 63 && y >= 0 ? Material.DIRT : Material.AIR).ordinal() << 8;
	}

	public void setState(int x, int y, int z, int state) { blocks.put(x + " " + y + " " + z, state); }

	public <T extends Entity> T spawn(Location l, Class<T> type) {
		try {
			T e = type.newInstance();
			e.spawnAt(l);
			return e;
		} catch (ReflectiveOperationException x) {
			throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), x);
		}
	}

	public Entity spawnEntity(Location l, EntityType type) { return spawn(l, type.getEntityClass()); }

	public FallingBlock spawnFallingBlock(Location l, Material m, byte data) {
		FallingBlock b = new FallingBlock(m, data);
		b.spawnAt(l);
		return b;
	}

	public Item dropItem(Location l, ItemStack stack) {
		Item i = new Item();
		i.setItemStack(stack);
		i.spawnAt(l);
		ItemSpawnEvent e = new ItemSpawnEvent(i);
		Bukkit.getPluginManager().callEvent(e);
		if (e.isCancelled()) i.remove();
		return i;
	}

	/**
	 * Only prints a line and returns nothing in this stub; Bukkit's returns the strike, which can
	 * hurt and set fire.
	 */
	public void strikeLightning(Location l) { print("lightning " + l); }
	public void strikeLightningEffect(Location l) { print("lightning effect " + l); }

	/**
	 * Only prints a line and returns true in this stub; Bukkit's breaks blocks and damages
	 * entities.
	 */
	public boolean createExplosion(Location l, float power) {
		print("explosion " + l + " power " + power);
		return true;
	}

	public void playEffect(Location l, Effect e, int data) { print("effect " + e + " " + l); }
	public <T> void playEffect(Location l, Effect e, T data, int radius) { print("effect " + e + " " + l + " " + data); }
	public Spigot spigot() { return new Spigot(); }

	private static void print(String line) { Bukkit.getServer().print(line); }

	public class Spigot {
		public void playEffect(Location l, Effect e, int id, int data, float offX, float offY, float offZ, float speed, int count, int radius) {
			print("effect " + e + " " + l + " x" + count + (e == Effect.TILE_BREAK ? " " + Material.getMaterial(id) : ""));
		}
	}
}
