/*
 * Plugin entry point. On enable it registers the chat listener and the /blackwords executor, and
 * writes the default config if none exists. It then loads the forbidden words, the replacement
 * pairs and the chat settings into static state, which the listener reads and the reload command
 * rebuilds.
 */
package be.galmeren.blackWords;

import be.galmeren.blackWords.commands.BlackWordsCommands;
import be.galmeren.blackWords.events.PlayerChat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class BlackWords extends JavaPlugin {

	public static Plugin instence;
	public static String cancelMessage;
	/**
	 * Replaced as a whole by onEnable and by reload rather than changed in place.
	 */
	public static List<Character> lastAuthorizedSign = new ArrayList<Character>();
	public static boolean sendBlackMessagesToModeration;
	public static boolean addPunctuationPoint;
	
	public void onEnable() {
		instence = this;
		
		// register event
        Bukkit.getPluginManager().registerEvents(new PlayerChat(), this);

        getCommand("blackwords").setExecutor(new BlackWordsCommands());
        
        // Must run before the reads below, so that a first start reads the bundled defaults
        // instead of an empty config.
        saveDefaultConfig();
        
        
        List<String> bw = this.getConfig().getStringList("BlackWords");

        for (String s: bw) {        	
        	BlackList.addBlackList(s);
        }
        
        List<String> rw = this.getConfig().getStringList("replaceWords");

        for (String s: rw) {  
        	// Each replaceWords entry has the form "word:replacement". Only the parts before and
        	// after the first colon are used, and anything after a second colon is dropped. An entry
        	// with no replacement is skipped.
        	String[] l = s.split(":");
        	if (l.length < 2) {
        		continue;
        	}
        	String lw = l[0];
        	String nw = l[1];
        	ReplaceList.addReplaceList(lw, nw);
        }
        
        // '&' codes are turned into color codes, so "&cNo" becomes a red "No".
        cancelMessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("cancelMessage"));
        
        lastAuthorizedSign = getConfig().getCharacterList("lastAuthorizedSign");
        sendBlackMessagesToModeration = getConfig().getBoolean("sendBlackMessagesToModeration");
        addPunctuationPoint = getConfig().getBoolean("addPunctuationPoint");
	}
	
	public void onDisable() {
		
	}
	
	public static String getPrefix() {
		return ChatColor.BLUE + "[" + ChatColor.AQUA + "BlackWords" + ChatColor.BLUE + "] " + ChatColor.WHITE;
	}
}
