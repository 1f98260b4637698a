/*
 * Records each block an explosion destroys into three parallel static lists, then a repeating task
 * restores them one per tick, while the blasted blocks are flung as falling blocks that are
 * cancelled from landing outside the world "Main". onGladiEx runs at LOWEST priority and strips
 * glass from the blast list first, so glass is never recorded or thrown by onEntityExplode. The
 * listener also removes every spawned item after a delay with a smoke puff, sets player explosion
 * damage to 2, and cancels hunger changes when the config turns hunger off.
 */
package de.alnoza.Listener;

import de.alnoza.Core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.util.Vector;

public class Explosion implements Listener {
	
	public static ArrayList<String> list = new ArrayList<String>();
	/**
	 * Index i of l, m and d together describes one recorded block (location, type, data byte); all
	 * three are appended and cleared together.
	 */
	public static ArrayList<Location> l = new ArrayList<Location>();
	public static ArrayList<Material> m = new ArrayList<Material>();
	public static ArrayList<Byte> d = new ArrayList<>();
	
	/**
	 * Scheduler id of the restoring task, kept so the next explosion can cancel it.
	 */
	int task;
	/**
	 * Next index to restore, reset to 0 only when the lists are emptied.
	 */
	int counter = 0;
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e){
		Random r = new Random();
		List<Block> blocks = e.blockList();
		// Recording happens before the loop below turns blocks into dirt or air, so the original
		// types are what get restored.
		for(int i = 0; i < blocks.size(); i++){
			l.add(blocks.get(i).getLocation());
			m.add(blocks.get(i).getType());
			d.add(blocks.get(i).getData());
		}
		
		// Runs from the next tick, restoring one recorded block per tick in recorded order. Once
		// done, it cancels itself and empties the lists. A task still restoring an earlier
		// explosion stops here; the new one goes on from its counter.
		Bukkit.getScheduler().cancelTask(task);
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Core.get(), new Runnable() {
			@Override
			public void run() {
				// The bound is the current list size, which later explosions can extend while the
				// task is running.
				if (m.size() > counter) {
				l.get(counter).getBlock().setType(m.get(counter));
				l.get(counter).getBlock().setData(d.get(counter));
				counter++;
				System.out.println("Resetting Block...");
				}
				else {
					Bukkit.getScheduler().cancelTask(task);
					counter = 0;
					d.clear();
					l.clear();
					m.clear();
				}
			}
		}, 0, 0);
		
		for(Block b : e.blockList()){
			int rix = (r.nextBoolean()) ? -1 : 1;
			int riz = (r.nextBoolean()) ? -1 : 1;
			Material m = b.getType();
			if(m.equals(Material.GRASS) || m.equals(Material.MYCEL) || m.equals(Material.SAND)){
				b.setType(Material.DIRT);
			}
			// Tests the original type m, so grass, mycel or sand set to dirt above still flies as
			// dirt; non-solid blocks, leaves and glass just vanish.
			if(!m.isSolid() || m.equals(Material.LEAVES) || m.equals(Material.GLASS) || m.equals(Material.THIN_GLASS)){
				b.setType(Material.AIR);
			}
			if(!b.getType().equals(Material.AIR)){
				FallingBlock block = null;
				if(b.getType().equals(Material.TNT)){
					b.setType(Material.AIR);
				}
				else{
					block = b.getWorld().spawnFallingBlock(b.getLocation(), b.getType(), b.getData());
					block.setDropItem(false);
				}
				// TNT spawns no falling block
				if(block != null){
					block.setFallDistance(0);
					// nextInt(3)/5 is integer division giving 0, so each horizontal part is 0.25
					// (sign from rix or riz) or 0; upward speed is 0.6 or about 0.822.
					block.setVelocity(new Vector((r.nextBoolean()) ? rix * (0.25+r.nextInt(3)/5) : 0.0,  0.6 + r.nextInt(2)/4.5,(r.nextBoolean()) ? riz * (0.25+r.nextInt(3)/5) : 0.0));
				}
				// Cleared with the physics flag false so neighbouring blocks get no physics
				// update.
				b.setTypeId(Material.AIR.getId(), false);
			}
		}
	}
	
	@EventHandler
	public void onItemDrop(ItemSpawnEvent e) {
	// Delay is 2*70 = 140 ticks; each spawned item is then removed and smoke appears where it was.
	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Core.get(), new Runnable() {
		
		@Override
		public void run() {
			e.getEntity().remove(); 
			double x = e.getEntity().getLocation().getX();
			double y = e.getEntity().getLocation().getY();
			double z = e.getEntity().getLocation().getZ();
			Location loc = new Location(e.getEntity().getWorld(), x, y, z);
			loc.getWorld().playEffect(loc, Effect.SMOKE, 10);
		}
	}, 2*70);
	}
	
	@EventHandler
	public static void onDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			if (e.getCause() == DamageCause.BLOCK_EXPLOSION || e.getCause() == DamageCause.ENTITY_EXPLOSION) {
				e.setDamage(2.0D);
			}
		}
	}
	
	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		
		// Hunger
		if(!Core.get().getConfig().getBoolean("Settings.General.Player.Hunger")) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onForm(EntityChangeBlockEvent event) {
		if(event.getBlock().getWorld() != Bukkit.getWorld("Main")) {
			if (event.getEntity().getType() == EntityType.FALLING_BLOCK) {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onGladiEx(EntityExplodeEvent e) {
		// Glass blocks are kept out of the explosion.
		Iterator<Block> iterator = e.blockList().iterator();
		// The iterator allows removal while walking the list; only GLASS is matched, not
		// THIN_GLASS.
		while (iterator.hasNext()) {
			 Block b = iterator.next();
			 int id = b.getTypeId();

			 if (id == Material.GLASS.getId()) {
			   iterator.remove();
			 }
		}
	}

}
