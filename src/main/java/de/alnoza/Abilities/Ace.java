/*
 * Gives the Ace kit a right-click fire shot. A player with that kit holding the fire item gets a
 * line of flame and lava particles along their view and launches a fast burning snowball tagged
 * "ace", which starts a five-second cooldown keyed by player name. The damage listener finds that
 * tag on the snowball and sets the hit player alight, so the two handlers are linked only by the
 * metadata key.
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
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.BlockIterator;

public class Ace implements Listener {

	/**
	 * Maps player name to the time in milliseconds when the ability may next be used; entries are
	 * only overwritten, never removed.
	 */
	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();
	
	@EventHandler
	public void ace(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR ||e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_ACE){
				if(p.getItemInHand().getType() == Material.FIRE){
					// Use is allowed when there is no entry or once the stored time has been
					// reached; a stored time equal to now counts as expired.
					if(!this.cooldown.containsKey(p.getName()) || this.cooldown.get(p.getName()) <= System.currentTimeMillis()){
						Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
						Location location = p.getEyeLocation();
						// Walks the blocks from the eye position along the view direction for up
						// to 40 blocks, so the particles trace where the player is aiming.
						BlockIterator blocksToAdd = new BlockIterator(location,
								0.0D, 40);
						while (blocksToAdd.hasNext()) {
							Location blockToAdd = blocksToAdd.next().getLocation();
							ParticleEffect.FLAME.display(blockToAdd, 1f, 1f, 1f, 0f, 25, 30);
							ParticleEffect.LAVA.display(blockToAdd, 1f, 1f, 1f, 0f, 25, 7);
						}
						p.playSound(p.getLocation(), Sound.FUSE, 1, 2);
						Snowball snowball = p.launchProjectile(Snowball.class);
						// Ten times the unit view direction; the fire ticks below keep the
						// projectile burning for 200 ticks, 10 seconds at 20 ticks per second.
						snowball.setVelocity(p.getLocation().getDirection().normalize().multiply(10));
						snowball.setFireTicks(200);
						snowball.setMetadata("ace", new FixedMetadataValue(Core.get(), true));
						this.cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5));
					}else{
						// toSeconds truncates, so 4,900 ms left shows as 4 seconds and the last
						// partial second shows as 0.
						p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - (System.currentTimeMillis())) + " §cseconds remaining to use it again.");
					}
				}
			}
		}
	}
	@EventHandler
	public void dano(EntityDamageByEntityEvent e){
				// Only player targets are ignited; this handler leaves other entities hit by the
				// tagged snowball untouched.
				if((e.getEntity() instanceof Player) && (e.getDamager() instanceof Snowball)){
						Snowball s = (Snowball) e.getDamager();
						if(s.hasMetadata("ace")){
							e.getEntity().setFireTicks(200);
						}
				}
	}
	
}
