/*
 * Runs the Airforce kit. A right-click with golden horse armour lifts the player 45 blocks, lets
 * them fly for 100 ticks and starts a 70-second cooldown, and while airborne each left-click
 * throws primed TNT in the look direction. When the flight ends the player's name moves from
 * flying to landing, and the damage handler cancels one fall or explosion hit for a name in either
 * list and then drops it. While a name sits in either list, toggling flight is cancelled, so the
 * player can neither end the flight early nor start flying again on the way down.
 */
package de.alnoza.Abilities;

import de.alnoza.Core;
import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Airforce implements Listener{
	
	/**
	 * Names in the flying phase; shared by all three handlers and the delayed task.
	 */
	public static ArrayList<String> flying = new ArrayList<>();
	/**
	 * Names that have lost flight but not yet taken their protected hit; a name stays here until a
	 * fall or explosion damage event removes it.
	 */
	public static ArrayList<String> landing = new ArrayList<>();
	public static HashMap<String, Long> cooldown = new HashMap<>();
	
	@EventHandler
	public void airforce(PlayerInteractEvent e){
		Player p = e.getPlayer();
		Gamer g = new Gamer(p);
		if(g.isKit(Kit.KIT_AIRFORCE)){
			if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
				if(p.getItemInHand().getType() == Material.GOLD_BARDING){
					// The cooldown check comes before the gladiator check, so a player in the cage
					// who is still on cooldown gets the cooldown message.
					if(this.cooldown.containsKey(p.getName()) && this.cooldown.get(p.getName()) > System.currentTimeMillis()){
						p.sendMessage(ChatColor.RED + "You have a cooldown for §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - (System.currentTimeMillis())) + "§c.");
						return;
					}
					if(Gladiator.inPvP.contains(p.getName())){
						p.sendMessage("§cYou can't use Airforce Abilitie in gladiator cage.");
						return;
					}
					// The lift happens first; the flight flags set right after keep the player
					// from dropping from the new height.
					p.teleport(p.getLocation().add(0, 45, 0));
					flying.add(p.getName());
					p.setAllowFlight(true);
					p.setFlying(true);
					p.sendMessage("§c§lLeftclick now!");
					// After 100 ticks (5 seconds at 20 ticks per second) the name moves to landing
					// and flight is switched off, so the fall that follows is the hit the damage
					// handler absorbs.
					new BukkitRunnable(){

						@Override
						public void run() {
							flying.remove(p.getName());
							landing.add(p.getName());
							p.setAllowFlight(false);
							p.setFlying(false);
						}
						
					}.runTaskLater(Core.get(), 100L);
					cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(70));
				}
			}
			// Not tied to any item or cooldown: every left-click while the name is in flying
			// spawns another TNT.
			if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK){
				if(flying.contains(p.getName())){
					TNTPrimed tnt = e.getPlayer().getWorld().spawn(e.getPlayer().getLocation().add(0, 1, 0), TNTPrimed.class);
					// Fuse of 70 ticks and explosion power 3, thrown at 4.5 times the look
					// direction.
					tnt.setFuseTicks(70);
					tnt.setYield(3);
					tnt.setVelocity(e.getPlayer().getLocation().getDirection());
					tnt.setVelocity(e.getPlayer().getLocation().getDirection().multiply(4.5));
				}
			}
		}
	}
	
	@EventHandler
	public void onAirforceDamage(EntityDamageEvent e){
		 if(e.getEntity() instanceof Player){
			 Player p = (Player) e.getEntity();
			 // One fall or explosion hit is cancelled per state, because the name is removed on that
			 // first hit.
			 if(e.getCause() == DamageCause.FALL|| e.getCause() == DamageCause.BLOCK_EXPLOSION || e.getCause() == DamageCause.ENTITY_EXPLOSION){
				 if(landing.contains(p.getName())){
					 e.setCancelled(true);
					 landing.remove(p.getName());
				}
				 if(flying.contains(p.getName())){
						e.setCancelled(true);
						flying.remove(p.getName());
				}
			 }
		 }
	 }
	@EventHandler
	public void onToggleFlight(PlayerToggleFlightEvent e) {
	if(flying.contains(e.getPlayer().getName()) || landing.contains(e.getPlayer().getName())){
		e.setCancelled(true);
	}
	}
	}
