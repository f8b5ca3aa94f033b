// Stand-in for the Bukkit API: the running stand-in server's plugin manager and players.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}
}
