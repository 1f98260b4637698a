/*
 * Grappler kit: a right-click with a leash launches the player toward the first non-air block on
 * their sight line within 30 blocks. No cooldown is kept, so every click aims again and replaces
 * the velocity.
 */
package de.alnoza.Abilities;

import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.BlockIterator;

/**
 * Grappler kit: the hook pulls the player toward the block they look at.
 */
public class Grappler implements Listener {

	@EventHandler
	public void grappler(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_GRAPPLER){
				if(p.getItemInHand().getType() == Material.LEASH){
					// First non-air block on the line of sight, up to 30 blocks.
					Block target = null;
					// Starts at the eye with no vertical offset. The iterator stops after 30
					// blocks, so a block farther away leaves target null.
					BlockIterator it = new BlockIterator(p.getEyeLocation(), 0.0D, 30);
					while(it.hasNext()){
						Block b = it.next();
						if(b.getType() != Material.AIR){
							target = b;
							break;
						}
					}
					if(target == null){
						p.sendMessage("§cThere is nothing to hook on.");
						return;
					}
					// The event fires only once a target is found, so a miss does not count as a
					// use.
					Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
					// Aims from the player's feet to the target block's corner and scales to
					// length 2.5. For example, looking straight up at a block 26 above gives (0,
					// 2.5, 0).
					p.setVelocity(target.getLocation().toVector().subtract(p.getLocation().toVector()).normalize().multiply(2.5D));
				}
			}
		}
	}
}
