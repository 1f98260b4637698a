/*
 * On right-clicking a block with a nether brick, a Thermo-kit player swaps water and lava in the 7
 * by 7 by 7 cube around it. The cooldown is the only check; the event fires and the 20-second
 * cooldown is set even when no liquid is in range.
 */
package de.alnoza.Abilities;

import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Thermo kit: right-clicking a block swaps water and lava within 3 blocks of it.
 */
public class Thermo implements Listener {

	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	@EventHandler
	public void thermo(PlayerInteractEvent e){
		Player p = e.getPlayer();
		// Only block clicks count, since the cube is centred on getClickedBlock.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_THERMO){
				if(p.getItemInHand().getType() == Material.NETHER_BRICK_ITEM){
					if(cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()){
						p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis()) + " §cseconds remaining to use it again.");
						return;
					}
					Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
					// The cube reaching 3 blocks out from the clicked block on each axis.
					Block c = e.getClickedBlock();
					// 343 blocks, the clicked one included, each visited once.
					for(int x = -3; x <= 3; x++){
						for(int y = -3; y <= 3; y++){
							for(int z = -3; z <= 3; z++){
								Block b = c.getRelative(x, y, z);
								Material m = b.getType();
								if(m == Material.WATER || m == Material.STATIONARY_WATER){
									// Still and flowing water both become flowing lava, and lava
									// becomes water; the else-if keeps each block to one swap per
									// use.
									b.setType(Material.LAVA);
								}else if(m == Material.LAVA || m == Material.STATIONARY_LAVA){
									b.setType(Material.WATER);
								}
							}
						}
					}
					cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20));
				}
			}
		}
	}
}
