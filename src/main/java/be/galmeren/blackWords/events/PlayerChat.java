/*
 * Screens chat from players without blackwords.bypass. A message holding any forbidden word is
 * cancelled and may be echoed to moderators; otherwise replacements and an optional final period
 * are applied.
 */
package be.galmeren.blackWords.events;

import be.galmeren.blackWords.BlackList;
import be.galmeren.blackWords.BlackWords;
import be.galmeren.blackWords.ReplaceList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener{
    @EventHandler
    public void onAsyncPlayerChat(AsyncPlayerChatEvent e) {
    	Player p = e.getPlayer();
    	
    	if (p.hasPermission("blackwords.bypass")) {
			return;
		}
    	
    	String message = e.getMessage();

		// BlackList
    	for (String s: BlackList.getBlackList()) {
    		// This is a plain case-sensitive substring test: the word "bad" also matches "badge"
    		// but not "BAD".
    		if(message.contains(s)) {
    			p.sendMessage(BlackWords.cancelMessage);
    			
    			e.setCancelled(true);
    			
    			if(BlackWords.sendBlackMessagesToModeration) {
    				// send message to moderation
        			for(Player ps : Bukkit.getOnlinePlayers() ) {
        				if (ps.hasPermission("blackwords.receiveMessage")) {
        					ps.sendMessage(BlackWords.getPrefix() + ChatColor.BLUE + p.getName() + ": " +  ChatColor.GRAY 	+ message);
        				}
        			}
    			}
    			return;
    		}
    	}
    	
    	// ReplaceList
    	for (String s: ReplaceList.getReplaceList().keySet()) {
    		if(message.contains(s)) {
    			message = message.replace(s, ReplaceList.getReplaceWord(s));
    		}
    	}
    	
    	if(BlackWords.addPunctuationPoint) {
	    	// split("") gives one element per character, so for "hi" lc holds 'i'; unless 'i' is
	    	// an authorized sign, the message becomes "hi.".
	    	char[] lc = message.split("")[message.split("").length - 1].toCharArray();
	    	
	    	if(!BlackWords.lastAuthorizedSign.contains(lc[0])) {
	    		message += ".";
	    	}
    	}
    	
    	e.setMessage(message);
    }
}
