/*
 * Wraps a Bukkit Player and gathers the plugin's per-player actions: messages, health, inventory
 * building, compass tracking and kit assignment. The current kit is not stored here but read and
 * written through KitHandler's static map, so every Gamer made for the same player sees the same
 * kit. setKit is the main path: it records the kit, wipes inventory and effects via clear, then
 * adds sword, kit item, helmet, optional armor and tracker, and soups, and fires
 * PlayerRecieveKitEvent. reset reverses this, and openRandomer animates a random pick that ends in
 * setKit.
 */
package de.alnoza.Gamer;

import de.alnoza.Core;
import de.alnoza.Events.PlayerRecieveKitEvent;
import de.alnoza.Events.PlayerRecieveRandomKitEvent;
import de.alnoza.Events.PlayerRemoveKitEvent;
import de.alnoza.Handler.GUI;
import de.alnoza.Handler.KitHandler;
import de.alnoza.Kit;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Gamer {

    /**
     * The wrapped player; every method here delegates to it.
     */
    private Player p;

    public Gamer(Player p) {
        this.p = p;
    }

    /**
     * Sends a message to the player
     *
     * @param message Message to send
     */

    public void sendMessage(String message) {
        p.sendMessage(message);
    }

    /**
     * Points the compass at the closest non-creative other player who is at least 10 blocks away.
     * Example: players at 5, 30 and 80 blocks give 30, since 5 is too close. Because of <=, a tie
     * goes to whichever is seen later. The compass gets a fixed location, so it must be called
     * again to follow a moving target.
     */
    public void track() {
        // Starts at infinity so the first eligible player always passes the comparison.
        double distance = Double.POSITIVE_INFINITY;
        Player target = null;
        // The search box reaches 2500 blocks along each axis, so a player near a box corner can be
        // picked even though their straight-line distance is above 2500.
        for (Entity e : p.getNearbyEntities(2500, 2500, 2500)) {
            if (!(e instanceof Player)) {
                continue;
            }
            Player player = (Player) e;

            if (player.getGameMode() == GameMode.CREATIVE) {
                continue;
            }
            if (e == p) {
                continue;
            }
            double distanceto = this.p.getLocation().distance(e.getLocation());
            if (distanceto <= distance && distanceto >= 10) {
                distance = distanceto;
                target = player;
            }
        }
        if (target == null) {
            sendErrorMessage("There is no one is in your Trackingarea");
            return;
        }
        this.p.setCompassTarget(target.getLocation());
        this.p.sendMessage(
                "§7You are tracking §e" + target.getName());
    }

    /**
     * Three kits are free for everyone; any other kit needs the permission node stored in the
     * config under Settings.General.Kit.<kit name>.
     */
    public boolean ownKit(Kit kit) {
        if (kit == Kit.KIT_ARCHER || kit == Kit.KIT_PVP || kit == Kit.KIT_STOMPER) {
            return true;
        }
        return p
                .hasPermission(Core.get().getConfig().getString(
                        "Settings.General.Kit." + kit.getName()));
    }

    /**
     * Sends a Prefix-message to the player
     *
     * @param msg Message to send
     */
    public void sendPrefixMessage(String msg) {
        p.sendMessage(Core.getPrefix() + msg);
    }

    /**
     * Returns the Health of the player
     */
    public double getHealth() {
        return p.getHealth();
    }

    /**
     * Returns the MaxHealth of the player
     */
    public double getMaxHealth() {
        return p.getMaxHealth();
    }

    /**
     * Fills health to the current maximum, which is 20 again after clear, and food to the full 20.
     */
    public void heal() {
        p.setHealth(getMaxHealth());
        p.setFoodLevel(20);
    }

    public void setHealth(double health) {
        p.setHealth(health);
    }

    public String getName() {
        return p.getName();
    }

    public UUID getUUID() {
        return p.getUniqueId();
    }

    public void sendErrorMessage(String msg) {
        p.sendMessage("§8[§c§l!!§8] " + msg);
    }

    public Player getPlayer() {
        return p;
    }

    public void teleport(Location loc) {
        p.teleport(loc);
    }

    /**
     * Clears the player (item & armor)
     */
    public void clear() {
        p.getInventory().clear();
        p.getInventory().setArmorContents(null);
        p.setLevel(0);
        // Sends the cleared inventory to the client, since the slots were changed directly.
        p.updateInventory();
        p.setFlying(false);
        p.setAllowFlight(false);
        // Effects are removed one type at a time, so nothing from the previous kit carries over,
        // nor does the Tank's max health.
        for (PotionEffect effect : p.getActivePotionEffects()) {
            p.removePotionEffect(effect.getType());
        }
        p.setMaxHealth(20.0D);
    }

    public Location getLocation() {
        return p.getLocation();
    }

    public void addSelector() {
        Item i = new Item(Material.BOOK, 0);
        i.setName("§cKit Selector");
        i.setLore("Use This thing to get a", "listed view over all kits.", null, null, null);
        p.getInventory().addItem(i.get());
    }

    public void addSword() {
        // The config flag only chooses the material; both swords get the same glow and name.
        if (!(Core.get().getConfig().getBoolean("Settings.Inventory.DiamondSword"))) {
            Item i = new Item(Material.WOOD_SWORD, 0);
            i.addEnchantEffect();
            i.setName("§8Sword");
            p.getInventory().addItem(i.get());
        } else {
            Item i = new Item(Material.DIAMOND_SWORD, 0);
            i.addEnchantEffect();
            i.setName("§8Sword");
            p.getInventory().addItem(i.get());
        }
    }

    /**
     * Returns, if player has the given kit
     */
    public boolean isKit(Kit kit) {
        // False for a player without a kit, whose getKit() is null.
        return kit.equals(getKit());
    }

    /**
     * Adds 37 soups to player's inventory
     */
    public void addSoup() {
        // Adds 37 single soups one call at a time; whatever no longer fits is lost, because the
        // leftovers returned by addItem are ignored.
        PlayerInventory inventory = p.getInventory();
        ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP);
        int i = 0;
        while (i < 37) {

            inventory.addItem(soup);

            i++;
        }
    }

    /**
     * Returns the Amount of soups in inventory
     */
    public int getSoups() {
        // Counts slots holding soup in indices 0 to 36, not the number of items in those stacks.
        int soups = 0;
        PlayerInventory inventory = p.getInventory();
        for (int i = 0; i < 37; i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack != null && stack.getType() == Material.MUSHROOM_SOUP) {
                soups++;
            }
        }
        return soups;
    }

    public boolean hasKit() {
        if (KitHandler.getKit(p) != null) {
            return true;
        }
        return false;
    }

    public Kit getKit() {
        return KitHandler.getKit(p);
    }

    public void addTracker() {
        Item i = new Item(Material.COMPASS, 0);
        i.setName("§7Tracker");
        i.setLore("Rightclick that item", "to track the nearest player", "to you", null, null);
        p.getInventory().addItem(i.get());
    }

    /**
     * Order matters: the kit is registered first because addKitItem, isKit and getKit read it back
     * from KitHandler, and clear runs before any item is added so the new loadout is not wiped.
     */
    public void setKit(Kit kit) {
        KitHandler.setKit(p, kit);
        clear();
        removePotionEffects();
        addSword();
        addKitItem();
        p.getInventory().setHelmet(new ItemStack(kit.getHead()));
        if (isKit(Kit.KIT_TANK)) {
            // clear has just reset max health to 20, so the maximum must be raised before health
            // can be set to 40.
            p.setMaxHealth(40.0D);
            p.setHealth(40.0D);
            // A duration of Integer.MAX_VALUE ticks keeps these effects for the whole life;
            // amplifier 3 is level IV.
            p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Integer.MAX_VALUE, 3));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 3));
        }
        if ((Core.get().getConfig().getBoolean("Settings.Inventory.Armor"))) {
            p.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
            p.getInventory().setChestplate(
                    new ItemStack(Material.IRON_CHESTPLATE));
            p.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
        }
        if ((Core.get().getConfig().getBoolean("Settings.Inventory.Tracker"))) {
            addTracker();
        }
        addSoup();
        sendPrefixMessage(
                "§7You recieved the §c" + getKit().getName() + "§7 Kit.");
        // The sound plays two blocks above the player at doubled pitch.
        p.playSound(getLocation().add(0.0D, 2.0D, 0.0D),
                Sound.EXPLODE, 1.0F, 2.0F);
        // Fired last so listeners see the finished loadout.
        Bukkit.getPluginManager().callEvent(new PlayerRecieveKitEvent(p));
    }

    public boolean isOp() {
        return p.isOp();
    }

    public boolean isBanned() {
        return p.isBanned();
    }

    public boolean isOnline() {
        return p.isOnline();
    }

    public void giveItem(Material material) {
        p.getInventory().addItem(new ItemStack(material));
    }

    /**
     * The event fires before the map entry is cleared, so listeners can still read the old kit
     * through KitHandler.
     */
    public void removeKit() {
        Bukkit.getPluginManager().callEvent(new PlayerRemoveKitEvent(p));
        KitHandler.setKit(p, null);
    }

    /**
     * clear runs before heal so healing targets the reset maximum of 20; the kit is removed last,
     * after the selector book is given.
     */
    public void reset() {
        clear();
        heal();
        addSelector();
        removeKit();
    }

    /**
     * A timer runs every tick: each of the first 16 ticks counts i from 0 up to 16, picks a random
     * kit and shows it in slot 4 between glass panes. On the 17th tick the timer cancels itself
     * and, 20 ticks later, applies the last kit shown.
     */
    public void openRandomer() {
        // A second wrapper of the same player; it acts the same as this one because kit state
        // lives in KitHandler.
        final Gamer g = new Gamer(p);
        // The title "Randomer" is what GUI.onClick matches to block clicks in this window.
        final Inventory inv = Bukkit.createInventory(null, 9, "Randomer");
        new BukkitRunnable() {
            Kit kit = null;

            int i = 0;

            public void run() {
                if (i <= 15) {
                    i = i + 1;
                } else {
                    cancel();
                    // setKit fires its own receive event, so a random pick produces both
                    // PlayerRecieveKitEvent and PlayerRecieveRandomKitEvent, in that order.
                    new BukkitRunnable() {
                        public void run() {
                            g.setKit(kit);
                            Bukkit.getPluginManager().callEvent(new PlayerRecieveRandomKitEvent(p));
                            g.getPlayer().closeInventory();
                        }
                    }.runTaskLater(Core.get(), 20L);
                    return;
                }
                kit = Kit.getRandom(g);
                GUI.setGlass(inv, 0);
                GUI.setGlass(inv, 1);
                GUI.setGlass(inv, 2);
                GUI.setGlass(inv, 3);
                GUI.setGlass(inv, 5);
                GUI.setGlass(inv, 6);
                GUI.setGlass(inv, 7);
                GUI.setGlass(inv, 8);
                Item i = new Item(kit.getIcon().getType(), 0);
                i.setName("§a" + kit.getName());
                i.setLore("Randoming...", null, null, null, null);
                inv.setItem(4, i.get());
                p.playSound(g.getLocation(), Sound.ORB_PICKUP, 2.0F, 1.0F);
                // Re-opened on each tick so the player keeps seeing the window while the icon
                // changes.
                p.openInventory(inv);
            }
        }.runTaskTimer(Core.get(), 0L, 1L);
    }

    public void giveItem(ItemStack itemstack) {
        p.getInventory().addItem(itemstack);
    }

    public boolean isAlive() {
        if (!(p.isDead())) {
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is the last hotbar slot; the kit must already be registered in KitHandler, as setKit
     * ensures.
     */
    public void addKitItem() {
        p.getInventory().setItem(8, getKit().getKitItem());
    }

    public World getWorld() {
        return p.getWorld();
    }

    /**
     * Host string of the player's remote socket address.
     */
    public String getIP() {
        return p.getAddress().getHostString();
    }

    public void removePotionEffects() {
        for (PotionEffect effect : p.getActivePotionEffects()) {
            p.removePotionEffect(effect.getType());
        }
    }

}
