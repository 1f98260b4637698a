/*
 * Bootstraps the kit plugin. On enable it stores the running instance for static access, then
 * writes general defaults and per-kit permission entries into config.yml. It then hands the
 * ability, listener and GUI classes to Register and binds three commands to Basics. Other code
 * reaches the plugin and its settings through get(), config() and getPrefix(), which all need
 * onEnable to have set the instance first.
 */
package de.alnoza;

import de.alnoza.Abilities.Ace;
import de.alnoza.Abilities.Airforce;
import de.alnoza.Abilities.Archer;
import de.alnoza.Abilities.Array;
import de.alnoza.Abilities.Blink;
import de.alnoza.Abilities.Darkmage;
import de.alnoza.Abilities.Enel;
import de.alnoza.Abilities.Eve;
import de.alnoza.Abilities.Flash;
import de.alnoza.Abilities.Gladiator;
import de.alnoza.Abilities.Goku;
import de.alnoza.Abilities.Grappler;
import de.alnoza.Abilities.Jet;
import de.alnoza.Abilities.Kanga;
import de.alnoza.Abilities.Kizaru;
import de.alnoza.Abilities.Meteor;
import de.alnoza.Abilities.Monk;
import de.alnoza.Abilities.Naruto;
import de.alnoza.Abilities.Phantom;
import de.alnoza.Abilities.Phoenix;
import de.alnoza.Abilities.Pikachu;
import de.alnoza.Abilities.Purgaa;
import de.alnoza.Abilities.Quake;
import de.alnoza.Abilities.Rider;
import de.alnoza.Abilities.Ryu;
import de.alnoza.Abilities.Shinigami;
import de.alnoza.Abilities.Stomper;
import de.alnoza.Abilities.Thermo;
import de.alnoza.Abilities.Twister;
import de.alnoza.Abilities.Vacuum;
import de.alnoza.Abilities.Viper;
import de.alnoza.Abilities.Xelo;
import de.alnoza.Commands.Basics;
import de.alnoza.Handler.GUI;
import de.alnoza.Listener.Explosion;
import de.alnoza.Listener.HealAfterKill;
import de.alnoza.Listener.Interact;
import de.alnoza.Listener.JoinEvent;
import de.alnoza.Listener.RespawnEvent;
import de.alnoza.Listener.Soup;
import de.alnoza.Listener.Tracker;
import de.alnoza.Misc.SoupChest;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

    /**
     * Set once in onEnable, so get() returns null until the server has enabled the plugin.
     */
    private static Core instance;
    /**
     * Keeps the order of Kit.values(), so indexes 0, 1 and 2 are PvP, Archer and Stomper, which
     * the loop below skips.
     */
    private static final List<Kit> VALUES = Collections.unmodifiableList(Arrays.asList(Kit.values()));

    @Override
    public void onEnable() {
        // Must run first, because every later step of onEnable goes through get().
        instance = this;

        /*
         * Generate new Config
         */
        File f = new File(this.getDataFolder(), File.separator + "config.yml");
        // General defaults are added when the file is missing, or when the plugin.yml version is
        // neither "1.0" nor "1.9". addDefault never replaces a value already present in the file,
        // so existing settings survive a regeneration.
        if (!f.exists() || !get().getDescription().getVersion().equals("1.0") && !get().getDescription().getVersion().equals("1.9")) {
            get().getConfig().addDefault("Settings.Inventory.Tracker", true);
            get().getConfig().addDefault("Settings.Inventory.Armor", false);
            get().getConfig().addDefault("Settings.Inventory.DiamondSword", false);

            get().getConfig().addDefault("Settings.General.RefillChest", true);
            get().getConfig().addDefault("Settings.General.GamePrefix", "&8[&c&lKits&8]");
            get().getConfig().addDefault("Settings.General.Player.Hunger", false);
            get().getConfig().addDefault("Settings.General.Player.HealAfterKill", false);
            get().getConfig().addDefault("Settings.General.Player.CanBreakBlocks", false);

            get().getConfig().addDefault("Settings.General.Kit.Permission", true);
            // Goes to standard output rather than the plugin logger, and only when the branch
            // above runs.
            System.out.println("A new Config File got generated.");
            System.out.println("To personalize MKits, edit it like you want.");
        }

        // the first three kits are free, every further kit gets a permission entry
        for (int i = 3; i < VALUES.size(); i++) {
            get().getConfig().addDefault("Settings.General.Kit." + VALUES.get(i).getName(), "kit.premium");
        }
        get().getConfig().options().copyDefaults(true);
        get().saveConfig();

        /*
         * Register
         */
        final Register<Core> r = new Register<Core>(this);

        // Register is built with this plugin and receives the classes as one varargs list, so a
        // class left out of this list is not passed on.
        r.registerEvents(Explosion.class, JoinEvent.class, Interact.class, GUI.class, Archer.class, RespawnEvent.class, Stomper.class,
                Goku.class, Eve.class, Gladiator.class, Ace.class, Enel.class, Phantom.class, Monk.class, Viper.class, Purgaa.class,
                Darkmage.class, Meteor.class, Ryu.class, Kanga.class, Grappler.class, Soup.class, Naruto.class, SoupChest.class,
                Vacuum.class, Twister.class, Flash.class, Blink.class, Rider.class, Jet.class, Shinigami.class, Phoenix.class,
                Pikachu.class, Array.class, Xelo.class, Tracker.class, HealAfterKill.class, Thermo.class, Kizaru.class,
                Quake.class, Airforce.class);

        get().getCommand("suicide").setExecutor(new Basics());
        get().getCommand("i").setExecutor(new Basics());
        get().getCommand("fly").setExecutor(new Basics());
    }

    /**
     * Static access point used throughout onEnable and by other classes.
     */
    public static Core get() {
        return instance;
    }

    /**
     * Returns the live configuration, which holds the defaults copied in onEnable merged with
     * whatever the file already contained.
     */
    public static FileConfiguration config() {
        return get().getConfig();
    }

    public static String getPrefix() {
        // The trailing space lets callers append message text directly.
        String prefix = config().getString("Settings.General.GamePrefix") + " ";

        // Turns '&' codes into the section-sign codes the client renders, so the default
        // "&8[&c&lKits&8]" becomes "§8[§c§lKits§8] ".
        prefix = ChatColor.translateAlternateColorCodes('&', prefix);
        return prefix;
    }
}
