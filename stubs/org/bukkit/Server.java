// Stand-in for the Bukkit server: loads the plugin named by plugin.yml, enables it, then takes console lines:
//   join NAME [PERMISSION...]   a player comes online with exactly these permissions
//   NAME TEXT                   that player chats
//   NAME /LABEL ARGS...         that player runs a command
//   /LABEL ARGS...              the console runs a command
// Every message a player receives is printed as "[NAME] text", the console's as "[console] text".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PrintStream out;
	private final CommandSender console;
	private final JavaPlugin plugin;

	public Server(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		console = message -> out.println("[console] " + message);
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		declared.forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
	}

	public void handle(String line) throws ReflectiveOperationException {
		line = line.trim();
		String[] words = line.split(" +");
		Player player = players.get(words[0]);
		if (words[0].startsWith("/")) {
			command(console, words);
		} else if (words[0].equals("join") && words.length > 1) {
			players.put(words[1], new Player(words[1], new HashSet<>(List.of(words).subList(2, words.length)), out));
		} else if (player == null) {
			console.sendMessage("Unknown player '" + words[0] + "'");
		} else if (words.length > 1 && words[1].startsWith("/")) {
			command(player, Arrays.copyOfRange(words, 1, words.length));
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line.substring(words[0].length()).trim());
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				for (Player p : players.values()) {
					p.sendMessage("<" + words[0] + "> " + event.getMessage());
				}
			}
		}
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.usage.replace("<command>", label));
		}
	}

	/** Takes the server's folder, then console lines from standard input until it ends. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				try {
					server.handle(line);
				} catch (Exception e) {
					server.console.sendMessage("Error: " + e);
				}
			}
		}
		server.plugin.onDisable();
	}
}
