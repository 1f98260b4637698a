// Stand-in for the Spigot 1.8 API and the Minecraft server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

// The server with one plugin, driven by one player action per line.
public class Console extends Server {
	private final JavaPlugin plugin;

	// Loads the plugin (a jar, or a classes directory holding plugin.yml) with its data folder in serverFolder/plugins/NAME/, and enables it.
	public Console(File pluginFile, File serverFolder) {
		Bukkit.setServer(this);
		world("world");
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, Console.class.getClassLoader());
			URL yml = loader.findResource("plugin.yml");
			if (yml == null) throw new IOException("no plugin.yml in " + pluginFile);
			PluginDescriptionFile d;
			try (InputStream in = yml.openStream()) {
				d = new PluginDescriptionFile(in);
			}
			plugin = (JavaPlugin) loader.loadClass(d.getMain()).newInstance();
			plugin.init(d, new File(serverFolder, "plugins" + File.separator + d.getName()));
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load " + pluginFile, e);
		}
		plugin.onEnable();
	}

	public static void main(String[] args) throws IOException {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		Console c = new Console(new File(args[0]), new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String o = c.run(line);
			if (!o.isEmpty()) out.println(o);
		}
	}

	// Carries out the lines and returns what they printed, newline separated.
	public String run(String... lines) {
		for (String line : lines) {
			String[] a = line.trim().split("\\s+");
			if (a[0].isEmpty() || a[0].startsWith("#")) continue;
			try {
				verb(a);
			} catch (IllegalArgumentException e) {
				print("error: " + e.getMessage());
			} catch (RuntimeException e) {
				print("error: " + e);
			}
		}
		return takeOutput();
	}

	private void verb(String[] a) {
		switch (a[0]) {
		case "join": {
			if (players.containsKey(a[1])) throw new IllegalArgumentException(a[1] + " is online already");
			Player p = new Player(a[1], spawn());
			players.put(a[1], p);
			call(new PlayerJoinEvent(p));
			break;
		}
		case "quit": {
			Player p = player(a[1]);
			players.remove(a[1]);
			// Unlike a real server, no PlayerQuitEvent is called here, so a plugin's quit handlers
			// never run.
			p.getWorld().getEntities().remove(p);
			break;
		}
		case "op":
			player(a[1]).setOp(true);
			break;
		case "gamemode":
			player(a[1]).setGameMode(GameMode.valueOf(a[2].toUpperCase()));
			break;
		case "move": {
			Player p = player(a[1]);
			Location from = p.getLocation();
			boolean look = a.length > 6;
			Location to = new Location(a.length > 7 ? world(a[7]) : from.getWorld(), num(a[2]), num(a[3]), num(a[4]), look ? (float) num(a[5]) : from.getYaw(), look ? (float) num(a[6]) : from.getPitch());
			// a client's move carries the new on-ground flag
			p.setOnGround(to.getWorld().getBlockAt(to.getBlockX(), (int) Math.floor(to.getY() - 0.01), to.getBlockZ()).getType().isSolid());
			PlayerMoveEvent e = call(new PlayerMoveEvent(p, from, to));
			p.place(e.isCancelled() ? from : e.getTo());
			break;
		}
		case "hold":
			player(a[1]).getInventory().setHeldItemSlot(slot(a[2], 9));
			break;
		case "right":
		case "left": {
			Player p = player(a[1]);
			Block b = a.length > 4 ? at(a, 2, p.getWorld()).getBlock() : null;
			ItemStack item = p.getItemInHand();
			Action act = Action.valueOf(a[0].toUpperCase() + "_CLICK_" + (b == null ? "AIR" : "BLOCK"));
			call(new PlayerInteractEvent(p, act, item.getType() == Material.AIR ? null : item, b));
			break;
		}
		case "place": {
			Player p = player(a[1]);
			ItemStack item = p.getItemInHand();
			if (item.getType() == Material.AIR || !item.getType().isBlock()) throw new IllegalArgumentException(a[1] + " holds no block");
			Block b = at(a, 2, p.getWorld()).getBlock();
			Material old = b.getType();
			byte data = b.getData();
			b.setType(item.getType());
			b.setData((byte) item.getDurability());
			if (call(new BlockPlaceEvent(b, p)).isCancelled()) {
				b.setType(old);
				b.setData(data);
			} else if (p.getGameMode() != GameMode.CREATIVE) {
				item.setAmount(item.getAmount() - 1);
				if (item.getAmount() == 0) p.setItemInHand(null);
			}
			break;
		}
		case "break": {
			Player p = player(a[1]);
			Block b = at(a, 2, p.getWorld()).getBlock();
			// The block just turns to air, and unlike on a real server nothing drops, whatever the
			// game mode.
			if (!call(new BlockBreakEvent(b, p)).isCancelled()) b.setType(Material.AIR);
			break;
		}
		case "use":
			call(new PlayerInteractEntityEvent(player(a[1]), entity(a[2])));
			break;
		case "shoot":
			player(a[1]).launchProjectile(Arrow.class);
			break;
		case "hit": {
			Entity by = entity(a[1]), victim = entity(a[2]);
			DamageCause cause = by instanceof Projectile ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK;
			EntityDamageEvent e = call(new EntityDamageByEntityEvent(by, victim, cause, a.length > 3 ? num(a[3]) : 1));
			if (!e.isCancelled()) hurt(victim, e.getDamage(), by);
			break;
		}
		case "damage": {
			Entity victim = entity(a[1]);
			EntityDamageEvent e = call(new EntityDamageEvent(victim, DamageCause.valueOf(a[2].toUpperCase()), num(a[3])));
			if (!e.isCancelled()) hurt(victim, e.getDamage(), null);
			break;
		}
		case "sneak": {
			Player p = player(a[1]);
			if (!call(new PlayerToggleSneakEvent(p, !p.isSneaking())).isCancelled()) p.setSneaking(!p.isSneaking());
			break;
		}
		case "toggleflight": {
			Player p = player(a[1]);
			if (!call(new PlayerToggleFlightEvent(p, !p.isFlying())).isCancelled()) p.setFlying(!p.isFlying());
			break;
		}
		case "food": {
			Player p = player(a[1]);
			// The new level comes straight from the line, whereas a real server calls this event
			// as hunger drains or food is eaten.
			FoodLevelChangeEvent e = call(new FoodLevelChangeEvent(p, (int) num(a[2])));
			if (!e.isCancelled()) p.setFoodLevel(e.getFoodLevel());
			break;
		}
		case "click": {
			Player p = player(a[1]);
			Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
			call(new InventoryClickEvent(p, inv, slot(a[2], inv.getSize())));
			break;
		}
		case "cmd": {
			Player p = player(a[1]);
			PluginCommand c = plugin.getCommand(a[2]);
			if (c == null) {
				p.sendMessage("Unknown command. Type \"/help\" for help.");
				break;
			}
			try {
				// as a server does, a command that returns false shows its usage
				if (!c.getExecutor().onCommand(p, c, a[2], Arrays.copyOfRange(a, 3, a.length))) {
					Map<String, Object> yml = plugin.getDescription().getCommands().get(c.getName());
					p.sendMessage(String.valueOf(yml != null && yml.get("usage") != null ? yml.get("usage") : "/" + c.getName()).replace("<command>", a[2]));
				}
			} catch (RuntimeException e) {
				p.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
				System.err.println("Unhandled exception executing command '" + a[2] + "' in plugin " + plugin + ": " + e);
			}
			break;
		}
		case "respawn": {
			Player p = player(a[1]);
			p.revive();
			p.place(call(new PlayerRespawnEvent(p, spawn())).getRespawnLocation());
			break;
		}
		case "explode": {
			Location l = at(a, 1, world(a, 4));
			List<Block> blocks = new ArrayList<>();
			// A fixed ball of radius 2 (x*x + y*y + z*z <= 4) takes every non-air block whatever
			// its blast resistance, whereas a real explosion casts rays, may spare blocks and
			// drops items.
			for (int x = -2; x <= 2; x++)
				for (int y = -2; y <= 2; y++)
					for (int z = -2; z <= 2; z++) {
						Block b = l.getBlock().getRelative(x, y, z);
						if (x * x + y * y + z * z <= 4 && b.getType() != Material.AIR) blocks.add(b);
					}
			TNTPrimed tnt = l.getWorld().spawn(l, TNTPrimed.class);
			print("explosion " + l + " blocks " + blocks.size());
			if (!call(new EntityExplodeEvent(tnt, l, blocks)).isCancelled()) for (Block b : blocks) b.setType(Material.AIR);
			// The TNT exists only to be the event's entity, and unlike a real explosion no nearby
			// entity takes damage.
			tnt.remove();
			break;
		}
		case "drop":
			at(a, 1, world(a, 5)).getWorld().dropItem(at(a, 1, world(a, 5)), new ItemStack(material(a[4])));
			break;
		case "land": {
			// A real server lands falling blocks by itself, but here only this verb does, at the
			// block the entity is in.
			Entity en = entity(a[1].startsWith("#") ? a[1] : "#" + a[1]);
			if (!(en instanceof FallingBlock)) throw new IllegalArgumentException(a[1] + " is no falling block");
			FallingBlock fb = (FallingBlock) en;
			Block b = fb.getLocation().getBlock();
			if (!call(new EntityChangeBlockEvent(fb, b, fb.getMaterial())).isCancelled()) {
				b.setType(fb.getMaterial());
				b.setData(fb.getBlockData());
			}
			fb.remove();
			break;
		}
		case "setblock":
			at(a, 1, world(a, 5)).getBlock().setType(material(a[4]));
			break;
		case "block":
			print("block " + at(a, 1, world(a, 4)).getBlock());
			break;
		case "info":
			info(player(a[1]));
			break;
		case "tick":
			// A tick here only advances the scheduler, with none of a server tick's world or
			// entity updates.
			for (int i = a.length > 1 ? (int) num(a[1]) : 1; i > 0; i--) getScheduler().tick();
			break;
		default:
			throw new IllegalArgumentException("unknown verb " + a[0]);
		}
	}

	private void info(Player p) {
		Location l = p.getLocation();
		StringBuilder b = new StringBuilder();
		b.append("world ").append(l.getWorld().getName()).append("\nposition ").append(l);
		b.append("\nyaw ").append(Location.f(l.getYaw())).append("\npitch ").append(Location.f(l.getPitch()));
		b.append("\nonground ").append(p.isOnGround()).append("\nhealth ").append(p.getHealth()).append('/').append(p.getMaxHealth());
		b.append("\nfood ").append(p.getFoodLevel()).append("\nlevel ").append(p.getLevel()).append("\nexp ").append(p.getExp());
		b.append("\ngamemode ").append(p.getGameMode()).append("\nop ").append(p.isOp()).append("\ndead ").append(p.isDead());
		b.append("\nflying ").append(p.isFlying()).append("\nallowflight ").append(p.getAllowFlight());
		b.append("\nsneaking ").append(p.isSneaking()).append("\nfireticks ").append(p.getFireTicks());
		b.append("\nvelocity ").append(p.getVelocity()).append("\neffects");
		if (p.getActivePotionEffects().isEmpty()) b.append(" none");
		p.getActivePotionEffects().forEach(e -> b.append(' ').append(e));
		b.append("\nhidden");
		int hidden = b.length();
		for (Player o : players.values()) if (!p.canSee(o)) b.append(' ').append(o.getName());
		if (b.length() == hidden) b.append(" none");
		b.append("\nvehicle ").append(p.getVehicle() == null ? "none" : p.getVehicle());
		b.append("\ncompass ").append(p.getCompassTarget() == null ? "none" : p.getCompassTarget());
		b.append("\nheld ").append(p.getInventory().getHeldItemSlot());
		for (int i = 0; i < 36; i++) if (p.getInventory().getItem(i) != null) b.append("\nslot ").append(i).append(' ').append(p.getInventory().getItem(i));
		String[] armour = { "boots", "leggings", "chestplate", "helmet" };
		for (int i = 0; i < 4; i++) if (p.getInventory().getItem(36 + i) != null) b.append('\n').append(armour[i]).append(' ').append(p.getInventory().getItem(36 + i));
		b.append("\nopen ").append(p.getOpenInventory() == null ? "none" : "\"" + p.getOpenInventory().getName() + "\"");
		print(b.toString());
	}

	// Applies damage that no handler cancelled, as the server does, and shows the health left.
	private void hurt(Entity victim, double damage, Entity by) {
		if (!(victim instanceof Damageable)) throw new IllegalArgumentException(victim + " cannot be hurt");
		Damageable d = (Damageable) victim;
		d.damage(damage, by);
		print("health " + victim + " " + d.getHealth() + "/" + d.getMaxHealth());
	}

	private Location spawn() { return new Location(world("world"), 0.5, 64, 0.5); }

	private <T extends Event> T call(T e) {
		Bukkit.getPluginManager().callEvent(e);
		return e;
	}

	private Player player(String name) {
		Player p = players.get(name);
		if (p == null) throw new IllegalArgumentException("unknown player " + name);
		return p;
	}

	private Entity entity(String ref) {
		if (!ref.startsWith("#")) return player(ref);
		for (World w : worlds.values()) for (Entity e : w.getEntities()) if (("#" + e.getEntityId()).equals(ref)) return e;
		throw new IllegalArgumentException("unknown entity " + ref);
	}

	private World world(String[] a, int i) { return world(a.length > i ? a[i] : "world"); }
	private static Location at(String[] a, int i, World w) { return new Location(w, num(a[i]), num(a[i + 1]), num(a[i + 2])); }

	private static int slot(String s, int size) {
		int i = (int) num(s);
		if (i < 0 || i >= size) throw new IllegalArgumentException("no slot " + s);
		return i;
	}

	private static Material material(String name) {
		try {
			return Material.valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("unknown material " + name);
		}
	}

	private static double num(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("not a number: " + s);
		}
	}
}
