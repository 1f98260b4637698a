// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

// What plugin.yml says.
public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream in) { yml = new Yaml().load(in); }

	/**
	 * A missing key gives the text "null" here; Bukkit rejects such a file.
	 */
	public String getName() { return String.valueOf(yml.get("name")); }
	public String getMain() { return String.valueOf(yml.get("main")); }
	public String getVersion() { return String.valueOf(yml.get("version")); }

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object c = yml.get("commands");
		return c instanceof Map ? (Map<String, Map<String, Object>>) c : new LinkedHashMap<>();
	}
}
