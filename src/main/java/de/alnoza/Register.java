package de.alnoza;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

/**
 * Registers listener classes for one plugin: each class gets one instance through its no-argument
 * constructor.
 */
public class Register<T extends Plugin> {

    private final T plugin;

    public Register(T plugin) {
        this.plugin = plugin;
    }

    @SafeVarargs
    public final void registerEvents(Class<? extends Listener>... classes) {
        for (Class<? extends Listener> c : classes) {
            try {
                Bukkit.getPluginManager().registerEvents(c.newInstance(), plugin);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not register " + c.getName(), e);
            }
        }
    }
}
