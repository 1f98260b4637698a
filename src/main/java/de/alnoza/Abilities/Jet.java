/*
 * A single interaction handler checks, in order, the kit and a held minecart, a living target,
 * that the user is not inside a gladiator fight and then the cooldown; only after all of these
 * pass are the effects applied and a new cooldown recorded.
 */
package de.alnoza.Abilities;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Jet kit: right-clicking a living entity with a minecart blasts it upward, with a 20-second
 * cooldown per player.
 */
public class Jet implements Listener {
    /**
     * Maps a player name to the epoch millisecond at which the ability can be used again, not to
     * the time it was last used.
     */
    public static HashMap<String, Long> cooldown = new HashMap<>();

    @EventHandler
    public void jet(final PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();
        Gamer g = new Gamer(p);
        if (!g.isKit(Kit.KIT_JET) || p.getItemInHand().getType() != Material.MINECART) {
            return;
        }
        Entity click = e.getRightClicked();
        if (!(click instanceof LivingEntity)) {
            return;
        }
        if (Gladiator.inPvP.contains(p.getName())) {
            p.sendMessage("§cDont do that here.");
            return;
        }
        if (cooldown.containsKey(p.getName()) && (cooldown.get(p.getName()) > System.currentTimeMillis())) {
            // toSeconds truncates, so 1,500 ms left is shown as 1 second.
            p.sendMessage(ChatColor.RED + "There are \u00a7e" + TimeUnit.MILLISECONDS.toSeconds(cooldown.get(p.getName()) - System.currentTimeMillis()) + " \u00a7cseconds remaining to use it again.");
            return;
        }

        // Just before the power 4 explosion at the user's position, the user gets 20 ticks and the
        // target 200 ticks of resistance at amplifier 20.
        p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 20, 20));
        ((LivingEntity) click).addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 20));
        click.getWorld().createExplosion(p.getLocation(), 4);

        ((Damageable) click).damage(6);
        for (Entity en : click.getNearbyEntities(5, 5, 5)) {
            if (en == p) continue;
            // Entities within 5 blocks of the target on each axis burn for 200 ticks, ten seconds,
            // and the user is skipped.
            en.setFireTicks(200);
        }
        click.setVelocity(new Vector(0, 6, 0));
        p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 10, 2);
        cooldown.put(p.getName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20));
    }
}
