/*
 * Gives the Eve kit two projectile abilities, chosen by the item in hand and tracked by separate
 * cooldown maps. A right-click with a ghast tear fires three healing snowballs on a 2-second
 * cooldown, and any interaction with pumpkin seeds fires one fast wither snowball on a 4-second
 * cooldown. Both tag their snowballs with metadata, and the damage listener reads those tags to
 * cancel the hit on a player and either heal them or apply wither instead. PlayerUsedAbilitieEvent
 * is fired only for the healing volley.
 */
package de.alnoza.Abilities;

import de.alnoza.Core;
import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;
import de.alnoza.ParticleEffect;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Eve implements Listener {
	
	/**
	 * Ghast tear cooldown: player name mapped to the time in milliseconds when the next use is
	 * allowed.
	 */
	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();
	/**
	 * Pumpkin seed cooldown, kept apart so each ability runs on its own timer.
	 */
	public static HashMap<String, Long> cooldown1 = new HashMap<String, Long>();
	
	@EventHandler
	public void eve(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR ||e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_EVE){
				if(p.getItemInHand().getType() == Material.GHAST_TEAR){
					// The return ends the whole handler; the seeds branch could not apply here
					// anyway, since the item in hand is a ghast tear.
					if(this.cooldown.containsKey(p.getName()) && this.cooldown.get(p.getName()) > System.currentTimeMillis()){
						p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - (System.currentTimeMillis())) + " §cseconds remaining to use it again.");
						return;
					}
				Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
				// All three snowballs share the same direction and a speed of 3, so they leave as
				// a tight group; any one of them that hits a player heals that player.
				Snowball snowball1 = p.launchProjectile(Snowball.class);
				snowball1.setVelocity(p.getLocation().getDirection().normalize().multiply(3));
				snowball1.setMetadata("heal", new FixedMetadataValue(Core.get(), true));
				Snowball snowball2 = p.launchProjectile(Snowball.class);
				snowball2.setVelocity(p.getLocation().getDirection().normalize().multiply(3));
				snowball2.setMetadata("heal", new FixedMetadataValue(Core.get(), true));
				Snowball snowball3 = p.launchProjectile(Snowball.class);
				snowball3.setVelocity(p.getLocation().getDirection().normalize().multiply(3));
				snowball3.setMetadata("heal", new FixedMetadataValue(Core.get(), true));
				cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(2));
				}
			}
		}
		// This branch runs on any interact action of an Eve player with pumpkin seeds in hand.
		if(KitHandler.getKit(p) == Kit.KIT_EVE && p.getItemInHand().getType() == Material.PUMPKIN_SEEDS){
			if(this.cooldown1.containsKey(p.getName()) && this.cooldown1.get(p.getName()) > System.currentTimeMillis()){
				p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown1.get(p.getName()) - (System.currentTimeMillis())) + " §cseconds remaining to use it again.");
				return;
			}
					Snowball snowball = p.launchProjectile(Snowball.class);
					// Ten times the unit look direction, more than three times the speed of the
					// healing snowballs.
					snowball.setVelocity(p.getLocation().getDirection().normalize().multiply(10));
					snowball.setMetadata("wither", new FixedMetadataValue(Core.get(), true));
					cooldown1.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(4));

		}
	}
	@EventHandler
	public void dano(EntityDamageByEntityEvent e){
				if((e.getEntity() instanceof Player) && (e.getDamager() instanceof Snowball)){
						Snowball s = (Snowball) e.getDamager();
						if(s.hasMetadata("heal")){
							e.setCancelled(true);
							// Example: health 17 of a maximum 20 gives min(23, 20) = 20, so each
							// snowball restores at most 6 health, which is three hearts.
							double heal = ((Damageable)e.getEntity()).getHealth();
							// setHealth rejects values above the maximum health
							((Player)e.getEntity()).setHealth(Math.min(heal + 6.0D, ((Damageable)e.getEntity()).getMaxHealth()));
							ParticleEffect.HEART.display(e.getEntity().getLocation(), 1f, 1f, 1f, 1f, 25, 10);
						}
						// Checked separately from heal; each launch sets only one of the two tags
						// on its snowball.
						if(s.hasMetadata("wither")){
							// The hit deals no damage; instead wither is applied for 60 ticks at
							// amplifier 1.
							e.setCancelled(true);
							((LivingEntity)e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 60,1));
							ParticleEffect.ANGRY_VILLAGER.display(e.getEntity().getLocation(), 1f, 1f, 1f, 1f, 25, 10);

						}
				}
	}
}
