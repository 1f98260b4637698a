/*
 * Keeps each player's current kit in a static map keyed by Player and reads the config switch for
 * permission-gated kits.
 */
package de.alnoza.Handler;

import de.alnoza.Core;
import de.alnoza.Kit;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class KitHandler {

    private static HashMap<Player, Kit> kitInput = new HashMap<>();

    public static void setKit(Player p, Kit kit) {
        // Storing null keeps the key but makes getKit return null, which counts as having no kit.
        kitInput.put(p, kit);
    }

    public static Kit getKit(Player p) {
        return kitInput.get(p);
    }

    public static boolean isKit(Player p, Kit kit) {
        // False for a player without a kit.
        return kit.equals(getKit(p));
    }

    public static boolean isPermissionBased() {
        return Core.get().getConfig().getBoolean("Settings.General.Kit.Permission");
    }
}
