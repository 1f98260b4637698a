/*
 * Meteor kit in two steps: right-clicking with end stone launches the player straight up and
 * records them in launched, and a later left-click while launched dashes them along their view and
 * moves them to crashing. While a player is in either list, the move handler draws a lava trail
 * and the damage handler cancels fall and block-explosion damage; touching the ground while
 * crashing sets off an explosion and ends the move. The cooldown map holds, per name, the epoch
 * millisecond at which the launch can be used again.
 */
package de.alnoza.Abilities;

import de.alnoza.Core;
import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;
import de.alnoza.ParticleEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Meteor implements Listener {
    public static ArrayList<String> launched = new ArrayList<String>();
    public static ArrayList<String> crashing = new ArrayList<String>();
    public static ArrayList<String> mCD = new ArrayList<String>();

    public static HashMap<String, Long> cooldown = new HashMap<>();

    @EventHandler
    public void meteor(final PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (p.getItemInHand().getType() == Material.ENDER_STONE && KitHandler.getKit(p) == Kit.KIT_METEOR) {
            if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if (cooldown.containsKey(p.getName())) {
                    // The cooldown is checked before the gladiator check, and a new 24-second
                    // cooldown is set only when the launch actually happens.
                    if (cooldown.get(p.getName()) > System.currentTimeMillis()) {
                        p.sendMessage(ChatColor.RED + "You have a cooldown for §e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis()) + "§c.");
                        return;
                    }
                }
                if (Gladiator.inPvP.contains(p.getName())) {
                    p.sendMessage("§cYou can't use Meteor in gladiator cage.");
                    return;
                }
                launched.add(p.getName());
                Bukkit.getPluginManager().callEvent(new PlayerUsedAbilitieEvent(p));


                // Upward speed of 5.7 blocks per tick.
                p.setVelocity(new Vector(0, 5.7, 0));
                cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(24));
            }

            if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
                if (launched.contains(p.getName())) {

                    // The dash velocity is 6.7 times the unit look direction and is applied once,
                    // below.
                    Vector vector = p.getEyeLocation().getDirection();

                    vector.multiply(6.7F);
                    new BukkitRunnable() {

                        @Override
                        public void run() {
                            if (crashing.contains(p.getName())) {
                                Vector vector = p.getEyeLocation().getDirection();

                                vector.multiply(5.7F);
                            } else
                                cancel();

                        }
                    }.runTaskTimer(Core.get(), 0, 1);

                    p.setVelocity(vector);


                    // Moving the player from launched to crashing turns on the ground check in
                    // onMeteorMove.
                    launched.remove(p.getName());
                    crashing.add(p.getName());
                }
            }
        }
    }

    @EventHandler
    public void onMeteorMove(PlayerMoveEvent e) {
        final Player p = e.getPlayer();
        if (launched.contains(p.getName())) {
            ParticleEffect.LAVA.display(p.getLocation(), 1, 1, 1, 1, 35, 60);
        }
        if (crashing.contains(p.getName())) {

            // The explosion is created while the name is still in crashing, so the damage handler
            // cancels the player's own block-explosion damage; removing the name first would let
            // the blast hurt them.
            if (p.isOnGround()) {
                p.setFallDistance(0);
                p.getWorld().createExplosion(p.getLocation(), 5.0F);
                crashing.remove(p.getName());
            } else
                ParticleEffect.LAVA.display(p.getLocation(), 1, 1, 1, 1, 35, 60);
        }
    }

    @EventHandler
    public void onMeteorDamage(EntityDamageEvent e) {
        if ((e.getEntity() instanceof Player)) {
            Player p = (Player) e.getEntity();
            if ((e.getCause() == EntityDamageEvent.DamageCause.FALL) || (e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION)) {
                if (crashing.contains(p.getName())) {
                    e.setCancelled(true);
                }
                // A player who launched but never dashed leaves launched at their first fall or
                // block-explosion damage, which is cancelled, so a later left-click no longer
                // dashes.
                if (launched.contains(p.getName())) {
                    e.setCancelled(true);
                    launched.remove(p.getName());
                }
            }
        }
    }
}
