/*
 * Kizaru kit, driven by sneaking: holding sneak charges experience levels up to 7, and releasing
 * spends them one per second, each level firing a 50-block exploding beam and a fast snowball. The
 * charge task is kept in tasks under the player's name so that releasing can stop it, while the
 * firing and sound tasks stop by themselves once the level reaches 0.
 */
package de.alnoza.Abilities;

import de.alnoza.Core;
import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;
import de.alnoza.ParticleEffect;

import java.util.HashMap;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.BlockIterator;

public class Kizaru implements Listener {
    /**
     * Holds one charging task per player name; starting a new charge replaces the entry.
     */
    public static HashMap<String, BukkitTask> tasks = new HashMap<String, BukkitTask>();

    @EventHandler
    public void carregar(PlayerToggleSneakEvent e) {
        final Player p = e.getPlayer();
        final Gamer g = new Gamer(p);
        if (!g.isKit(Kit.KIT_KIZARU)) {
            return;
        }
        // The event fires before the sneak state changes, so isSneaking() true here means the
        // player is releasing sneak, and false means they have just started.
        if (p.isSneaking()) {
            if (tasks.containsKey(p.getName())) {
                BukkitTask task = tasks.get(p.getName());
                task.cancel();
                tasks.remove(p.getName());
            }
            if (p.getLevel() >= 1) {
                new BukkitRunnable() {
                    int distance = 0;

                    @Override
                    public void run() {
                        // distance stays 0, so this runs while the level is above 0; each run
                        // spends one level, so level 3 fires beams at ticks 0, 20 and 40 and the
                        // task cancels on the fourth run.
                        if (distance < p.getLevel()) {
                            p.setLevel(p.getLevel() - 1);
                            p.setExp(0.0F);
                            Location location = p.getEyeLocation();
                            // Walks the blocks along the line of sight from the eyes up to 50
                            // blocks, showing clay and lava effects on each one and exploding with
                            // power 2 at every block that isn't air.
                            BlockIterator blocksToAdd = new BlockIterator(location, 0.0D, 50);
                            while (blocksToAdd.hasNext()) {
                                Location blockToAdd = blocksToAdd.next().getLocation();
                                p.getWorld().playEffect(blockToAdd, Effect.STEP_SOUND, Material.STAINED_CLAY, 25);
                                ParticleEffect.LAVA.display(blockToAdd, 1.0F, 1.0F, 1.0F, 1.0F, 25.0D, 4);
                                if (blockToAdd.getBlock().getType() != Material.AIR) {
                                    p.getWorld().createExplosion(blockToAdd, 2.0F);
                                }
                            }
                            Snowball snowball = p.launchProjectile(Snowball.class);

                            // The snowball is sped up to 10 times the unit look direction and
                            // tagged with the kizz metadata.
                            snowball.setVelocity(p.getLocation().getDirection().normalize().multiply(10));
                            snowball.setMetadata("kizz", new FixedMetadataValue(Core.get(), true));

                        } else cancel();
                    }
                }.runTaskTimer(Core.get(), 0, 20);

                new BukkitRunnable() {
                    int n = 0;

                    @Override
                    public void run() {
                        // Plays the shot sound each second for as long as any level is left,
                        // running alongside the firing task.
                        if (n < p.getLevel()) {
                            p.playSound(p.getLocation(), Sound.WITHER_SHOOT, 50, 2);
                        } else {
                            cancel();
                        }
                    }
                }.runTaskTimer(Core.get(), 0, 20);
            } else {
                // Releasing with no level fires nothing and only resets the level and the bar.
                p.setLevel(0);
                p.setExp(0.0F);
            }
        } else {
            // Starting to sneak clears the bar and starts a charge task every 5 ticks: below level
            // 7 it adds 2 experience points with a sound and a 7-tick resistance effect forced
            // over any existing one, and at 7 it pins the level and plays a fizz.
            p.setExp(0.0F);
            BukkitTask task = new BukkitRunnable() {
                @Override
                public void run() {
                    if (p.getLevel() < 7) {
                        p.giveExp(2);
                        p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 1);
                        p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 7, 0), true);
                    } else {
                        p.setLevel(7);
                        p.playSound(p.getLocation(), Sound.FIZZ, 1, 1);
                    }
                }
            }.runTaskTimer(Core.get(), 0, 5);
            tasks.put(p.getName(), task);
        }
    }
}
