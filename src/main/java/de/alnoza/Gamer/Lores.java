/*
 * Builds item lore from up to five lines and skips nulls, so callers can pass fewer lines. The
 * list is stored on the given ItemMeta, in order.
 */
package de.alnoza.Gamer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class Lores {

    /**
     * The non-null lines, in order, become the lore of meta.
     */
    public static void setLore(ItemMeta meta, String line1, String line2, String line3, String line4, String line5) {
        List<String> lore = new ArrayList<String>();
        for (String line : new String[] { line1, line2, line3, line4, line5 }) {
            if (line != null) {
                lore.add(line);
            }
        }
        // The lore appears on an item only once the caller sets this meta back on its ItemStack.
        meta.setLore(lore);
    }
}
