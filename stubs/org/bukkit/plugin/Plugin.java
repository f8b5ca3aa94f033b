// Stand-in for the Bukkit API: a loaded plugin and its config.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	void saveConfig();

	void reloadConfig();
}
