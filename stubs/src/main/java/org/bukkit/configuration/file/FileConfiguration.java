// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Values on dotted paths; a value set or loaded wins over the default.
public class FileConfiguration {
	private Map<Object, Object> values = new LinkedHashMap<>();
	private final Map<Object, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() { return options; }
	public void addDefault(String path, Object value) { put(defaults, path, value); }
	public void set(String path, Object value) { put(values, path, value); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public Object get(String path) {
		Object v = find(values, path);
		return v != null ? v : find(defaults, path);
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException {
		try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Object o = new Yaml().load(r);
			// Keeps the parsed keys as YAML gives them in this stub, so a number key 1 is not
			// found by the path "1"; Bukkit turns every key into a string.
			values = o instanceof Map ? (Map<Object, Object>) o : new LinkedHashMap<>();
		}
	}

	// Writes the values, with the missing defaults when options().copyDefaults() is set.
	public void save(File file) throws IOException {
		if (options.copyDefaults()) merge(defaults, values);
		file.getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(o).dump(values, w);
		}
	}

	@SuppressWarnings("unchecked")
	private static Object find(Map<Object, Object> m, String path) {
		Object o = m;
		for (String k : path.split("\\.")) {
			if (!(o instanceof Map)) return null;
			o = ((Map<Object, Object>) o).get(k);
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<Object, Object> m, String path, Object value) {
		String[] k = path.split("\\.");
		for (int i = 0; i < k.length - 1; i++) {
			Object o = m.get(k[i]);
			if (!(o instanceof Map)) m.put(k[i], o = new LinkedHashMap<>());
			m = (Map<Object, Object>) o;
		}
		m.put(k[k.length - 1], value);
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<Object, Object> from, Map<Object, Object> to) {
		for (Map.Entry<Object, Object> e : from.entrySet()) {
			Object t = to.get(e.getKey());
			if (e.getValue() instanceof Map) {
				if (!(t instanceof Map)) to.put(e.getKey(), t = new LinkedHashMap<>());
				merge((Map<Object, Object>) e.getValue(), (Map<Object, Object>) t);
			} else if (!to.containsKey(e.getKey())) {
				to.put(e.getKey(), e.getValue());
			}
		}
	}
}
