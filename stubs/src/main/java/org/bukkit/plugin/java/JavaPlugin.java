// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	// Called by the server before onEnable: plugin.yml, the data folder and the commands.
	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
		for (String c : description.getCommands().keySet()) commands.put(c.toLowerCase(), new PluginCommand(c, this));
	}

	public void onEnable() {}
	public String getName() { return description.getName(); }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }
	public Server getServer() { return Bukkit.getServer(); }
	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

	// Loaded from config.yml in the data folder on first use, when that file exists.
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		// A read failure throws here, where Bukkit logs it and keeps an empty config, and defaults
		// from the plugin jar are never added.
		config = new FileConfiguration();
		File f = new File(dataFolder, "config.yml");
		try {
			if (f.exists()) config.load(f);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			System.err.println("Could not save config to " + dataFolder + ": " + e);
		}
	}

	@Override
	public String toString() { return getName(); }
}
