/*
 * Builds the 54-slot kit menu and, as a listener, handles clicks in that menu and in the randomer
 * window, telling the two apart by a substring of the inventory title. A click on a kit icon
 * selects the first kit, in Kit.values() order, whose icon material matches the clicked item. When
 * the config makes kits permission-based, ownKit must also pass. A click on the name tag starts
 * Gamer.openRandomer.
 */
package de.alnoza.Handler;

import de.alnoza.Gamer.Gamer;
import de.alnoza.Kit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI implements Listener {

    /**
     * Cached once so open and onClick share the same ordered list and the slot index of each icon
     * matches its list index.
     */
    private final static List<Kit> VALUES = Collections
            .unmodifiableList(Arrays.asList(Kit.values()));

    /**
     * Icons go to slots 0 to n-1, and one Surprise tag ends up right after them. Example: with 3
     * kits, the tag added at i=0 lands in slot 1, gets overwritten by icon 1, the next lands in
     * slot 2, gets overwritten by icon 2, and the last stays in slot 3.
     */
    public static void open(Player p) {
        Inventory inv = Bukkit.createInventory(null, 54, "§8Kits");
        for (int i = 0; i < VALUES.size(); i++) {
            ItemStack item = VALUES.get(i).getIcon();
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName("§a" + VALUES.get(i).getName());
            item.setItemMeta(meta);
            inv.setItem(i, item);
            ItemStack item2 = new ItemStack(Material.NAME_TAG);
            ItemMeta meta2 = item2.getItemMeta();
            meta2.setDisplayName("§aSurprise");
            item2.setItemMeta(meta2);
            inv.addItem(item2);
        }
        p.openInventory(inv);
    }

    /**
     * Clicks are cancelled and the menu is closed before any kit is handed out, so no menu item
     * ends up in the player's inventory.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Inventory inv = e.getClickedInventory();
        if (inv == null) {
            return;
        }
        Gamer g = new Gamer((Player) e.getWhoClicked());
        if (inv.getName().contains("Kits")) {
            e.setCancelled(true);
            g.getPlayer().closeInventory();
            if (e.getCurrentItem().getType() != Material.AIR
                    && e.getCurrentItem().getType() != Material.NAME_TAG) {
                for (int i = 0; i < VALUES.size(); i++) {
                    if (!KitHandler.isPermissionBased()) {
                        if (e.getCurrentItem().getType() == VALUES
                                .get(i)
                                .getIcon()
                                .getType()) {
                            g.setKit(VALUES.get(i));
                            // Archers also get 25 arrows in slot 9, the first storage slot above
                            // the hotbar.
                            if (g.isKit(Kit.KIT_ARCHER)) {
                                g.getPlayer().getInventory()
                                        .setItem(9, new ItemStack(Material.ARROW, 25));
                            }
                            break;
                        }
                    } else {
                        if (e.getCurrentItem().getType() == VALUES
                                .get(i)
                                .getIcon()
                                .getType()) {
                            if (g.ownKit(VALUES.get(i))) {
                                g.setKit(VALUES.get(i));
                                if (g.isKit(Kit.KIT_ARCHER)) {
                                    g.getPlayer().getInventory()
                                            .setItem(9, new ItemStack(Material.ARROW, 25));
                                }
                            } else {
                                g.sendErrorMessage("§7You do not own this kit.");
                            }
                            break;
                        }
                    }
                }
            } else {
                if (e.getCurrentItem().getType() == Material.NAME_TAG) {
                    g.openRandomer();
                }
            }
        } else {
            // Clicks in the randomer window are cancelled so its items cannot be taken out.
            if (inv.getName().contains("Randomer")) {
                e.setCancelled(true);
            }
        }
    }

    public static void setGlass(Inventory inv, int slot) {
        inv.setItem(slot, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
    }

}
