/*
 * Gives the Naruto kit a two-step Rasengan. Right-clicking with a firework charge swaps it for a
 * named ink sack and starts a 20-second cooldown. The next hit on an entity while holding the ink
 * sack deals 8.5 extra damage and turns the item back into a firework charge. The cooldown map is
 * shared between calls and keyed by player name, and both steps fire a PlayerUsedAbilitieEvent.
 */
package de.alnoza.Abilities;

import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Gamer.Gamer;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;
import de.alnoza.ParticleEffect;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Naruto implements Listener {

	/**
	 * Maps each player name to the epoch millisecond when Rasengan may be charged again; entries
	 * are overwritten on each use and never removed.
	 */
	public static HashMap<String, Long> cooldown = new HashMap<String, Long>();

	@EventHandler
	public void rasengan(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (KitHandler.getKit(p) == Kit.KIT_NARUTO) {
				if (p.getItemInHand().getType() == Material.FIREWORK_CHARGE) {
					if (cooldown.containsKey(p.getName())
							&& cooldown.get(p.getName()) > System.currentTimeMillis()) {
						// Seconds are truncated, so 19,999 ms left shows as 19.
						p.sendMessage(ChatColor.RED + "There are §e" + TimeUnit.MILLISECONDS
								.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis())
								+ " §cseconds remaining to use it again.");
					} else {
						// The hit handler checks only the material, so any ink sack held by a
						// Naruto player counts as charged there, whatever its damage value or
						// name.
						ItemStack item = new ItemStack(Material.INK_SACK, 1, (short) 12);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName("§bRasengan");
						item.setItemMeta(meta);
						p.setItemInHand(item);
						cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20));
						p.sendMessage(ChatColor.AQUA + "RASENGAN!");
						Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));
					}
				}
			}
		}
	}

	@EventHandler
	public void onNarutoRasengan(EntityDamageByEntityEvent e) {
		if(e.getDamager() instanceof Player){
			Player damager = (Player) e.getDamager();
			Gamer g = new Gamer(damager);
			if(g.isKit(Kit.KIT_NARUTO)){
					if(g.getPlayer().getItemInHand().getType() == Material.INK_SACK && e.getEntity() instanceof Damageable){
						((Damageable) e.getEntity()).damage(8.5);
						ItemStack item = new ItemStack(Material.FIREWORK_CHARGE,1);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName("§7Rasengan");
						item.setItemMeta(meta);
						item.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
						damager.setItemInHand(item);
						ParticleEffect.PORTAL.display(e.getEntity().getLocation(), 1, 1, 1, 1, 25, 20);
						Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(damager));
					}
			}
		}
	}

}
