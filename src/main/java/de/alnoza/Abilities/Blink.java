/*
 * On right-click with a nether star, moves a Blink-kit player six blocks along their look
 * direction, after a cooldown check and a gladiator-cage check. The target is raised out of solid
 * blocks and gets leaves beneath it where it would float over air.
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
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Blink kit: the star teleports the player 6 blocks ahead, with leaves to stand on over air.
 */
public class Blink implements Listener {

	/**
	 * Player name to the time in milliseconds from which Blink may be used again; entries are only
	 * overwritten, so an old one simply lapses.
	 */
	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	@EventHandler
	public void blink(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(KitHandler.getKit(p) == Kit.KIT_BLINK){
				if(p.getItemInHand().getType() == Material.NETHER_STAR){
					if(cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()){
						// toSeconds truncates, so 4,300 ms left reads as 4 and 900 ms as 0.
						p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis()) + " §cseconds remaining to use it again.");
						return;
					}
					if(Gladiator.inPvP.contains(p.getName())){
						p.sendMessage("§cYou can't use Blink in gladiator cage.");
						return;
					}
					Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
					// getLocation carries yaw and pitch, so the copy keeps them.
					Location to = p.getLocation().add(p.getLocation().getDirection().multiply(6.0D));
					// Up to where the player can stand.
					while(to.getBlock().getType().isSolid()){
						// Climbs one block per pass; a target in the lowest block of a wall two
						// blocks high ends two blocks up.
						to.add(0.0D, 1.0D, 0.0D);
					}
					Block under = to.getBlock().getRelative(BlockFace.DOWN);
					// Only air gets leaves; water or another non-solid block underneath is left as
					// it is.
					if(under.getType() == Material.AIR){
						under.setType(Material.LEAVES);
					}
					p.teleport(to);
					cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5));
				}
			}
		}
	}
}
