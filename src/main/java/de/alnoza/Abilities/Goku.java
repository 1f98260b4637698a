/*
 * Fires the Goku kit's Kamehameha. kamehameha checks the cooldown, announces the use, draws flames
 * along the first 20 blocks of the sight line, and launches a snowball tagged with "goku"
 * metadata. dano then adds 6 to the damage any snowball with that tag deals to a player. The two
 * handlers share only the metadata key, so the key must match in both.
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
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.BlockIterator;

/**
 * Goku kit: right-clicking the dye fires the Kamehameha, a flame trail and a tagged snowball that
 * deals 6 extra damage.
 */
public class Goku implements Listener {

	/**
	 * Maps a player name to the epoch millis when Goku may be used again; each use sets it 10
	 * seconds ahead.
	 */
	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	@EventHandler
	public void kamehameha(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_GOKU && p.getItemInHand().getType() == Material.INK_SACK){
				if(cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()){
					p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis()) + " §cseconds remaining to use it again.");
					return;
				}
				Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
				BlockIterator blocks = new BlockIterator(p.getEyeLocation(), 0.0D, 20);
				while(blocks.hasNext()){
					// Each block on the sight line gets 30 flame particles, spread about one block
					// on each axis, with speed 0 and a range of 25.
					ParticleEffect.FLAME.display(blocks.next().getLocation(), 1f, 1f, 1f, 0f, 25, 30);
				}
				Snowball s = p.launchProjectile(Snowball.class);
				// Replaces the launch velocity with the unit look direction times 3, so the
				// snowball always starts at speed 3.
				s.setVelocity(p.getLocation().getDirection().normalize().multiply(3));
				s.setMetadata("goku", new FixedMetadataValue(Core.get(), true));
				cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10));
			}
		}
	}

	@EventHandler
	public void dano(EntityDamageByEntityEvent e){
		// Only players get the bonus, and only from tagged snowballs. For example, an event
		// carrying 1 damage becomes 7.
		if((e.getEntity() instanceof Player) && (e.getDamager() instanceof Snowball) && e.getDamager().hasMetadata("goku")){
			e.setDamage(e.getDamage() + 6.0D);
		}
	}
}
