/*
 * On right-click with a redstone torch, teleports a Flash-kit player onto the first non-air block
 * along their sight within 50 blocks. The cooldown and gladiator-cage checks run first, then the
 * target search. Only a found target fires PlayerUsedAbilitieEvent, shows lightning and sets a
 * 30-second cooldown.
 */
package de.alnoza.Abilities;

import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.BlockIterator;

/**
 * Flash kit: the torch teleports the player on top of the block they look at.
 */
public class Flash implements Listener {

	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	@EventHandler
	public void flash(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_FLASH){
				if(p.getItemInHand().getType() == Material.REDSTONE_TORCH_ON){
					// No torch is placed.
					e.setCancelled(true);
					// The cancel comes before this check, so a refused use places no torch either.
					if(cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()){
						p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis()) + " §cseconds remaining to use it again.");
						return;
					}
					if(Gladiator.inPvP.contains(p.getName())){
						p.sendMessage("§cYou can't use Flash in gladiator cage.");
						return;
					}
					// First non-air block on the line of sight, up to 50 blocks.
					Block target = null;
					// Blocks come nearest first from the eye; water and other non-air blocks stop
					// the search too.
					BlockIterator it = new BlockIterator(p.getEyeLocation(), 0.0D, 50);
					while(it.hasNext()){
						Block b = it.next();
						if(b.getType() != Material.AIR){
							target = b;
							break;
						}
					}
					// Fifty air blocks in a row: no event fires and no cooldown is set.
					if(target == null){
						p.sendMessage("§cThat is too far away.");
						return;
					}
					Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
					// Centre of the block's top face, looking the same way.
					Location to = target.getLocation().add(0.5D, 1.0D, 0.5D);
					while(to.getBlock().getType().isSolid()){
						to.add(0.0D, 1.0D, 0.0D);
					}
					// Block locations carry zero yaw and pitch, so without these lines the player
					// would face a fixed direction.
					to.setYaw(p.getLocation().getYaw());
					to.setPitch(p.getLocation().getPitch());
					// Struck before the teleport, so the visual-only bolt marks where the player
					// left.
					p.getWorld().strikeLightningEffect(p.getLocation());
					p.teleport(to);
					cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30));
				}
			}
		}
	}
}
