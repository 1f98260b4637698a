/*
 * Handles three player commands by label. suicide kills the sender under blindness, i reports
 * another player's kit, IP, state and a flying check to operators, and fly lets operators fly.
 * Senders that are not players get no reply, and every path except a missing i argument returns
 * true.
 */
package de.alnoza.Commands;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Basics
  implements CommandExecutor
{
  /**
   * The label is the alias as typed, so any alias other than these three matches no branch and is
   * still accepted.
   */
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    if ((sender instanceof Player)) {
      Player p = (Player)sender;
      Gamer gamer = new Gamer(p);
      if (label.equalsIgnoreCase("suicide"))
      {
        // Blindness at amplifier 20 with the longest possible duration is applied before health
        // drops to zero.
        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 20));
        p.setHealth(0.0D);
      } else if (label.equalsIgnoreCase("i")) {
        // The first argument names the player to inspect; only operators get the report.
        // Without it the server shows the usage.
        if (args.length == 0) {
          return false;
        }
        String name = args[0];
        Player s = Bukkit.getPlayer(name);
        Gamer g = new Gamer(s);
        if (p.isOp()) {
          if (s != null && s.isOnline()) {
            p.sendMessage("");
            p.sendMessage("§7Name: §e" + s.getName());
            if (g.hasKit()) {
              p.sendMessage("§7Kit: §e" + g.getKit().getName());
            }
            p.sendMessage("§7IP: §e" + g.getIP());
            p.sendMessage("§7Alive: §e" + g.isAlive());
            p.sendMessage("§7Health: §e" + s.getHealth());
            p.sendMessage("§7Seaking: §e" + s.isSneaking());
            p.sendMessage("§7Flying: §e" + s.isFlying());
            if (g.hasKit()) {
              // Flying is flagged only when the kit is not Phantom, the player is not in creative
              // and is not an operator. Players without a kit skip the Phantom and operator tests.
              if (((!g.isKit(Kit.KIT_PHANTOM)) && (!s.getGameMode().equals(GameMode.CREATIVE)) && (!g.isOp())) && 
                (s.isFlying())) {
                p.sendMessage("");
                p.sendMessage("§4§oHe's probably hackin'");
              }

            }
            else if ((!s.getGameMode().equals(GameMode.CREATIVE)) && 
              (s.isFlying())) {
              p.sendMessage("");
              p.sendMessage("§4§oHe's probably hackin'");
            }

          }
          else
          {
            gamer.sendErrorMessage("The player " + name + " is not online or does not exist.");
          } } else {
          p.sendMessage("§cYou can't use this, its only for staff members.");
        }
      } else if (label.equalsIgnoreCase("fly")) {
        if (p.isOp()) {
          // Flight is allowed and started at once; nothing in this class turns it off again.
          p.setAllowFlight(true);
          p.setFlying(true);
        } else {
          p.sendMessage("§cNope.");
        }
      }
    }
    return true;
  }
}
