// Stand-in for the Bukkit API: a YAML config of top-level keys, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	/**
	 * Keys are top-level only: a dotted path is looked up as one literal key, whereas Bukkit's
	 * configuration walks nested sections, and nothing here falls back to defaults.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();

	/** The config in the file, or an empty one when there is no file. */
	public static FileConfiguration load(File file) throws IOException {
		FileConfiguration config = new FileConfiguration();
		if (file.exists()) {
			try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
				Map<String, Object> map = new Yaml().load(in);
				if (map != null) {
					config.values.putAll(map);
				}
			}
		}
		return config;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		}
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (values.get(path) instanceof List<?> l) {
			for (Object o : l) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}

	/** One-character entries, each as that Character. */
	public List<Character> getCharacterList(String path) {
		List<Character> list = new ArrayList<>();
		for (String s : getStringList(path)) {
			if (s.length() == 1) {
				list.add(s.charAt(0));
			}
		}
		return list;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}
}
