/*
 * Gladiator kit: right-clicking another player with an iron fence builds a glass cage high in the
 * air at a random nearby spot, teleports both players into it and starts a timer that runs once
 * per second. The static inPvP list marks who is fighting and acts as the shared signal: the
 * teleport and death handlers remove names from it, and the timer ends the fight on its next run
 * once either name is missing or either player is dead or offline. The local map keeps each
 * fighter's earlier location so they can be sent back, either by the timer or when they rejoin.
 * Jet and Meteor read inPvP to refuse their abilities inside the cage.
 */
package de.alnoza.Abilities;

import de.alnoza.Core;
import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Gladiator implements Listener {

	/**
	 * Names of players inside a running cage fight; they are added only on the timer's first run,
	 * after both players have been teleported in.
	 */
	public static ArrayList<String> inPvP = new ArrayList<String>();
	/**
	 * Location each fighter stood at when the challenge started, keyed by name; an entry is
	 * removed when its player is sent back, and an entry left over is used by backOnJoin.
	 */
	public Map<String, Location> local = new HashMap<>();
	
	
	@EventHandler
	public void removeOnTp(final PlayerTeleportEvent e) {
		final Player player = e.getPlayer();
		if(inPvP.contains(player.getName())) {
			inPvP.remove(player.getName());
		}
	}
	
	@EventHandler
	public void backOnJoin(final PlayerJoinEvent e) {
		// A fighter who left during a fight is sent back to where they stood before it.
		final Player player = e.getPlayer();
		// The local entry is consumed only once the name is out of inPvP, which happens after the
		// timer has seen the player offline and ended the fight without teleporting them.
		if(!inPvP.contains(player.getName()) && local.containsKey(player.getName())) {
			player.teleport(local.remove(player.getName()));
		}
	}
	
	
	  /**
	   * Turns the cage shell back into air using exactly the offsets generateArena fills with
	   * glass, so the two must change together or glass is left behind: floor at y offset 0 and
	   * ceiling at offset 9 over x and z from -9 to 8, plus walls at x = -9, x = 9, z = -9 and z =
	   * 9 for y offsets 0 to 8.
	   */
	  public static void limpar(Location loc){
	        	
	  		int x = 0,y = 0,z = 0;
	  		
	  		for(x = -9; x < 9; x++){
	  			for(z = -9; z < 9; z++){
	  				for(y = 0; y < 9; y++){
	  				
	  					Block b  = loc.clone().add(x, 0   , z  ).getBlock();
	  					Block b2 = loc.clone().add(x, 9   , z  ).getBlock();
	  					
	  					Block b3 = loc.clone().add(-9, y   , z  ).getBlock();
	  					Block b4 = loc.clone().add(x, y    , -9).getBlock();
	  					
	  					Block b5 = loc.clone().add(x, y, 9    ).getBlock();
	  					Block b6 = loc.clone().add(9, y,z    ).getBlock();
	  						  
	  	  				
	  	  				b.setType(Material.AIR);
	  	  				b2.setType(Material.AIR);
	  	  				b3.setType(Material.AIR);
	  	  				b4.setType(Material.AIR);
	  	  				b5.setType(Material.AIR);
	  	  				b6.setType(Material.AIR);

	  				}
	  			}
	  		}
	      }	
	
	/**
	 * Builds the glass shell described at limpar around loc, then gives both players resistance,
	 * tells each the other's name and teleports them to opposite sides of the cage.
	 */
	public static void generateArena(Location loc, Player gladiator, Player target){
    	
		// The loop variables are declared outside the loops so that afterwards each holds its exit
		// value of 9, which the teleports below rely on.
		int x = 0,y = 0,z = 0;
		
		for(x = -9; x < 9; x++){
			for(z = -9; z < 9;z++){
				for(y = 0;y < 9;y++){
				
					Block b  = loc.clone().add(x, 0   , z  ).getBlock();
					Block b2 = loc.clone().add(x, 9   , z  ).getBlock();
					
					Block b3 = loc.clone().add(-9, y   , z  ).getBlock();
					Block b4 = loc.clone().add(x, y    , -9).getBlock();
					
					Block b5 = loc.clone().add(x, y    , 9).getBlock();
					Block b6 = loc.clone().add(9, y    , z).getBlock();
					
					
	  				
	  				b.setType(Material.GLASS);
	  				b2.setType(Material.GLASS);
	  				b3.setType(Material.GLASS);
	  				b4.setType(Material.GLASS);
	  				b5.setType(Material.GLASS);
	  				b6.setType(Material.GLASS);
				}
			}
		}
		// 120 ticks is six seconds of resistance at amplifier 6, covering the arrival in the cage.
		gladiator.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 120, 6));
		target.sendMessage("§c§oGood Luck my friend.");
		target.sendMessage("§7§oYour opponent is: §f" + gladiator.getName());
		// With x, y and z all at 9, the target lands at loc plus (-4, 5, 8) near the z = 9 wall,
		// and the gladiator lands at loc plus (8, 5, -4) near the x = 9 wall.
		target.teleport(loc.clone().add(-4, y - 4,   z - 1));
		target.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 120, 6));
		gladiator.sendMessage("§c§oGood Luck my friend.");
		gladiator.sendMessage("§7§oYour opponent is: §f" + target.getName());
		gladiator.teleport(loc.clone().add(x - 1, y - 4 , -4));
    }
	
	@EventHandler
	public void place(final BlockPlaceEvent e){
		Player p = e.getPlayer();
		if(p.getItemInHand().getType() == Material.IRON_FENCE && KitHandler.getKit(p) == Kit.KIT_GLADIATOR){
			e.setCancelled(true);
			p.updateInventory();
		}
	}
	
	@EventHandler
	public void onBreak(final BlockBreakEvent e){
		Player p = e.getPlayer();
		// Only fighters are affected, and any glass they break is handled this way, not only cage
		// glass.
		if(inPvP.contains(p.getName())){
				if(e.getBlock().getType() == Material.GLASS){
						e.setCancelled(true);
						// Bedrock can't be broken in survival, so the gap stays sealed until the
						// delayed task decides the block's final type.
						e.getBlock().setType(Material.BEDROCK);
						// After two seconds the block turns back into glass if it still touches the arena wall, otherwise into air
						Bukkit.getScheduler().scheduleSyncDelayedTask(Core.get(), new Runnable(){
							@Override
							public void run() {
								// Bedrock neighbours count as wall too, because a block next to
								// this one may be waiting out its own two-second delay.
								if(e.getBlock().getRelative(BlockFace.UP).getType() == Material.GLASS || e.getBlock().getRelative(BlockFace.UP).getType() == Material.BEDROCK){
									e.getBlock().setType(Material.GLASS);
								}else if(e.getBlock().getRelative(BlockFace.DOWN).getType() == Material.GLASS || e.getBlock().getRelative(BlockFace.DOWN).getType() == Material.BEDROCK){
									e.getBlock().setType(Material.GLASS);
								}else if(e.getBlock().getRelative(BlockFace.EAST).getType() == Material.GLASS || e.getBlock().getRelative(BlockFace.EAST).getType() == Material.BEDROCK){
									e.getBlock().setType(Material.GLASS);
								}else if(e.getBlock().getRelative(BlockFace.WEST).getType() == Material.GLASS || e.getBlock().getRelative(BlockFace.WEST).getType() == Material.BEDROCK){
									e.getBlock().setType(Material.GLASS);
								}else if(e.getBlock().getRelative(BlockFace.NORTH).getType() == Material.GLASS || e.getBlock().getRelative(BlockFace.NORTH).getType() == Material.BEDROCK){
									e.getBlock().setType(Material.GLASS);
								}else if(e.getBlock().getRelative(BlockFace.SOUTH).getType() == Material.GLASS || e.getBlock().getRelative(BlockFace.SOUTH).getType() == Material.BEDROCK){
									e.getBlock().setType(Material.GLASS);
								}else
									e.getBlock().setType(Material.AIR);
							}
						}, 40L);
					}
				}
			}
	
	
			@EventHandler
			public void challenge(PlayerInteractEntityEvent event) {
				Player player = event.getPlayer();
				// A fight starts only when the clicked entity is a player and neither player is
				// already in inPvP.
				if (player.getItemInHand().getType() == Material.IRON_FENCE && KitHandler.getKit(player) == Kit.KIT_GLADIATOR) {
					if (!(event.getRightClicked() instanceof Player)) {
						return;
					}
					final Player opponent = (Player) event.getRightClicked();
					// The ability event fires before the check that both players are free, so it
					// fires even when no fight starts.
					Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(player));
					final Location pLoc = player.getLocation();
					if (!inPvP.contains(player.getName()) && !inPvP.contains(opponent.getName())) {
						// Both current locations are stored before the cage is built, so the timer
						// and backOnJoin have somewhere to send each player.
						local.put(player.getName(), pLoc);
						local.put(opponent.getName(), opponent.getLocation());
						final Random rngX = new Random();
							// nextInt(500) gives 0 to 499, so after subtracting 250 the offset is
							// -250 to 249 on each axis; for example x = 10 places the cage 240
							// blocks toward negative x.
							int x = rngX.nextInt(500);
							final Random rngZ = new Random();
							int z = rngZ.nextInt(500);
						// Random spot within 250 blocks, 100 blocks above the highest block at the player's position
						Location GladLoc = player.getLocation();
						final Location GladiatorA = new Location(player.getWorld(), GladLoc.getBlockX()+x-250, GladLoc.getWorld().getHighestBlockYAt(GladLoc)+100, GladLoc.getBlockZ()+z-250);
						
						// The clicked opponent is passed as the gladiator parameter and the user
						// as target, so the user arrives near the z = 9 wall.
						generateArena(GladiatorA, opponent, player);
						new BukkitRunnable(){
						// tempo drops by one on each run and runs are 20 ticks apart, so a fight
						// lasts at most 240 seconds.
						int tempo = 240;
						@Override
						public void run() {
							tempo--;
							// Names are added on the first run, tempo 239, after generateArena's
							// teleports, so removeOnTp can't drop them straight away; adding them
							// before the end check below keeps that check from ending the fight at
							// once.
							if(tempo == 239 && !inPvP.contains(player.getName())){
								inPvP.add(player.getName());
							}
							if(tempo == 239 && !inPvP.contains(opponent.getName())){
								inPvP.add(opponent.getName());
							}
							// Either player dead, offline, or no longer in inPvP because of a
							// teleport or the death handler ends the fight: both names are
							// cleared, the cage is removed and the task stops before anyone is
							// moved.
							if(player.isDead() || opponent.isDead() || !player.isOnline() || !opponent.isOnline() || !inPvP.contains(player.getName()) || !inPvP.contains(opponent.getName())){
								inPvP.remove(player.getName());
								inPvP.remove(opponent.getName());
								limpar(GladiatorA);
								cancel();
								// An offline player is not moved and keeps their entry in local until
								// they join again.
								if(player.isOnline()){
								player.teleport(local.get(player.getName()));
								local.remove(player.getName());
								if(player.hasPotionEffect(PotionEffectType.WITHER)){
									player.removePotionEffect(PotionEffectType.WITHER);
								}
								}
								if(opponent.isOnline()){
								opponent.teleport(local.get(opponent.getName()));
								local.remove(opponent.getName());
								if(opponent.hasPotionEffect(PotionEffectType.WITHER)){
									opponent.removePotionEffect(PotionEffectType.WITHER);
								}
								}
								
							}else{
								// At tempo 60, three minutes in, each remaining fighter gets
								// wither at amplifier 2 for 999999 ticks; it lasts until it is
								// removed when they are sent back.
								if(tempo == 60){
								 	  if (!player.isDead() && player.isOnline() && inPvP.contains(player.getName())) {
								 		  player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 999999, 2));
								 		  player.sendMessage("§cOh the fight is too long, hurry up!");
								 	  }
								 	  if (!opponent.isDead() && opponent.isOnline() && inPvP.contains(opponent.getName())) {
								 		  opponent.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 999999, 2));
								 		  opponent.sendMessage("§cOh the fight is too long, hurry up!");
								 	  }
								}
								// This branch runs only when the check above found both players
								// alive, online and in inPvP, so at tempo 0 both are sent back and
								// told the time ran out.
								if(tempo==0){
									  	inPvP.remove(player.getName());
										inPvP.remove(opponent.getName());
										limpar(GladiatorA);
										cancel();
										if(!player.isDead() && player.isOnline()){
										player.teleport(local.get(player.getName()));
										if(player.hasPotionEffect(PotionEffectType.WITHER)){
											player.removePotionEffect(PotionEffectType.WITHER);
									}
									    local.remove(player.getName());
										player.sendMessage("§c§lThe fight was to long. You got teleported back.");
									}
										if(!opponent.isDead() && opponent.isOnline()){
									opponent.teleport(local.get(opponent.getName()));
									if(opponent.hasPotionEffect(PotionEffectType.WITHER)){
										opponent.removePotionEffect(PotionEffectType.WITHER);
								}
										 local.remove(opponent.getName());
									opponent.sendMessage("§c§lThe fight was to long. You got teleported back.");
								}
								}
							}
						}
								}.runTaskTimer(Core.get(), 0L, 20L);					
					}
				}
			}
	
			@EventHandler
	public void death(final PlayerDeathEvent e){
		if(e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();
			if(p.getKiller() instanceof Player){
				final Player killer = p.getKiller();
				if(inPvP.contains(p.getName())){
					p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 120, 6));
					killer.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 120, 6));
					inPvP.remove(p.getName());
					if(inPvP.contains(killer.getName())){
						inPvP.remove(killer.getName());
					}
				}
			}
		}
	}
}
