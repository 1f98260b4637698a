/*
 * Lets a Twister-kit player right-click another player while holding string to spin that player
 * around on the spot, with a per-player cooldown of cd seconds. The twister map records the time
 * of the last successful use, and PlayerUsedAbilitieEvent is fired just before the target is
 * moved.
 */
package de.alnoza.Abilities;

import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class Twister implements Listener {

    /**
     * Cooldown length in seconds; it is multiplied by 1000 where it is checked.
     */
    public int cd=5;
    /**
     * Cooldown start times are keyed by player name.
     */
    private transient HashMap<String, Long> twister = new HashMap<String, Long>();
    public boolean Inventory=true;

    @EventHandler
    public void twister(final PlayerInteractEntityEvent event) {
        final ItemStack item = event.getPlayer().getItemInHand();
        final Player player=event.getPlayer();
        if(event.getRightClicked() instanceof Player && item.getTypeId() == Material.STRING.getId() && KitHandler.isKit(player,Kit.KIT_TWISTER)){
            long lastUsed = 0;
            if(twister.containsKey(player.getName())){
                lastUsed = twister.get(player.getName());
            }
            // With cd 5, use is blocked for 5000 ms after lastUsed; a player with no entry counts
            // from 0.
            if(lastUsed + (1000 * cd) > System.currentTimeMillis()){
                // Remaining seconds, truncated: if lastUsed + 5000 lies 3,400 ms ahead, the
                // expression gives -(-3400 / 1000) = 3.
                event.getPlayer().sendMessage(String.format("§cYou have to wait for§e§l %s §cseconds!", (-((System.currentTimeMillis() - (lastUsed + (1000 * cd))) / 1000))));
            } else {
                Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(player));
                final Player clicked = (Player) event.getRightClicked();
                // Adding 181 degrees turns the target almost exactly around. The block coordinates
                // floor the position, so x 10.7 becomes 10.0, at the corner of the block.
                final float yaw = clicked.getLocation().getYaw() + 181;
                final float pitch = clicked.getLocation().getPitch();
                final Location loc = new Location(clicked.getWorld(), clicked.getLocation().getBlockX(), clicked.getLocation().getBlockY(), clicked.getLocation().getBlockZ(), yaw, pitch);
                clicked.teleport(loc);
                clicked.sendMessage("§c§l§oOh no! A twister!");
                // The timestamp is stored only on success, so a blocked attempt does not restart
                // the wait.
                twister.put(player.getName(), System.currentTimeMillis());
            }
        }
    }
}
