// Stand-in for the Bukkit API: a plugin's command and its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	public CommandExecutor executor;

	public PluginCommand(String usage) {
		super(usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
