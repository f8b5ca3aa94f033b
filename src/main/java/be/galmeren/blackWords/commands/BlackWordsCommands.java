/*
 * Handles /blackwords for players holding the blackwords.blackwords permission. The reload
 * subcommand rereads the config into BlackList, ReplaceList and the BlackWords settings, while the
 * blacklist and replacelist subcommands list, add or remove entries. Each add or remove changes
 * the in-memory list first, then writes the whole list back to the config as a fresh list of
 * strings, and saves and reloads the file, so memory and file hold the same entries.
 */
package be.galmeren.blackWords.commands;

import be.galmeren.blackWords.BlackList;
import be.galmeren.blackWords.BlackWords;
import be.galmeren.blackWords.ReplaceList;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BlackWordsCommands implements CommandExecutor {
	
    /**
     * Paths that report a mistake return false, which also makes Bukkit send the usage text
     * declared for this command; paths that did their work return true.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	// Non-player senders are turned away, since every later message goes to the cast Player.
    	if(!(sender instanceof Player)) {
    		sender.sendMessage("Commande reserver aux joueurs");
    		return false;
    	}
    	
    	Player p = (Player) sender;

    	// Permission is checked only after the sender type, so console senders get the player-only
    	// message even if they hold the permission.
    	if (!(p.hasPermission("blackwords.blackwords"))) {
			p.sendMessage(ChatColor.RED + "Vous n'avez pas la permission.");
			return false;
		}
    	
    	// With no arguments args is empty rather than null, so this length check is enough before
    	// args[0] is read.
    	if(args.length == 0) {
    		p.sendMessage(ChatColor.RED + "/blackwords <reload|blacklist|replacelist>");
    		return false;
    	}
    	
    	// argument 0
    	if (args[0].equalsIgnoreCase("reload")) {
    		BlackWords.instence.reloadConfig();
        	List<String> bw = BlackWords.instence.getConfig().getStringList("BlackWords");
        	
        	BlackList.clear();
        	for (String s: bw) {        	
            	BlackList.addBlackList(s);
            }
        	
        	List<String> rw = BlackWords.instence.getConfig().getStringList("replaceWords");
        	ReplaceList.clear();
            for (String s: rw) {  
            	String[] l = s.split(":");
            	if (l.length < 2) {
            		continue;
            	}
            	String lw = l[0];
            	String nw = l[1];
            	ReplaceList.addReplaceList(lw, nw);
            }
            
            BlackWords.cancelMessage = ChatColor.translateAlternateColorCodes('&', BlackWords.instence.getConfig().getString("cancelMessage"));
            
            BlackWords.lastAuthorizedSign = BlackWords.instence.getConfig().getCharacterList("lastAuthorizedSign");
            BlackWords.sendBlackMessagesToModeration = BlackWords.instence.getConfig().getBoolean("sendBlackMessagesToModeration");
            BlackWords.addPunctuationPoint = BlackWords.instence.getConfig().getBoolean("addPunctuationPoint");
            
            p.sendMessage(BlackWords.getPrefix() + ChatColor.BLUE + "Configuration actualisé.");
    		return true;
    	}
    	else if (args[0].equalsIgnoreCase("blacklist")) {
    		if(args.length == 1) {
    			p.sendMessage(ChatColor.RED + "/blackwords blacklist <list|add|remove>");
        		return false;
    		}
    		
    		// argument 1
    		if(args[1].equalsIgnoreCase("list")) {
    			// Joins the words with ", " and then cuts the last two characters: words a and b
    			// give "a, b, " and then "a, b". An empty list skips the cut and sends only the
    			// prefix.
    			String list = "";
    			
    			for (String s: BlackList.getBlackList()) {
    				list += s + ", ";
    			}
    			
    			if (list.length() >= 2) {
    				list = list.substring(0, list.length() - 2);
    			}
    			
    			p.sendMessage(BlackWords.getPrefix() + ChatColor.AQUA + list);
        		return true;
    		}
    		else if (args[1].equalsIgnoreCase("add")) {
    			if(args.length == 2) {
        			p.sendMessage(ChatColor.RED + "/blackwords blacklist add <mot>");
            		return false;
        		}
        		
    			String nw = args[2];
    			// There is no duplicate check: adding a listed word again stores it twice, and a
    			// later remove drops only one copy.
    			BlackList.addBlackList(nw);
    			
    			// The live list is copied into a plain ArrayList before it is handed to the
    			// config.
    			List<String> w = new ArrayList<String>();
    			w.addAll(BlackList.getBlackList());
    			BlackWords.instence.getConfig().set("BlackWords", w);
    			// Saving writes the whole config file; the reload rereads it but leaves the
    			// in-memory lists alone, since they were already updated above.
    			BlackWords.instence.saveConfig();
    			BlackWords.instence.reloadConfig();
    			
    			p.sendMessage(BlackWords.getPrefix() + ChatColor.AQUA + "mot '" + nw + "' ajouté avec succes a la liste des mots interdits.");
        		return true;
    		}
    		else if (args[1].equalsIgnoreCase("remove")) {
    			if(args.length == 2) {
        			p.sendMessage(ChatColor.RED + "/blackwords blacklist remove <mot>");
            		return false;
        		}
        		
    			String nw = args[2];
    			// Unknown words are rejected here, so nothing is saved when there is nothing to
    			// remove.
    			if(!BlackList.isBlackList(nw)) {
					p.sendMessage(BlackWords.getPrefix() + ChatColor.BLUE + "'" + nw + "' ne fait pas partie de votre blacklist.");
					return false;
				}
    			
    			BlackList.removeBlackList(nw);

    			List<String> w = new ArrayList<String>();
    			w.addAll(BlackList.getBlackList());
    			
    			BlackWords.instence.getConfig().set("BlackWords", w);
    			BlackWords.instence.saveConfig();
    			BlackWords.instence.reloadConfig();
    			
    			p.sendMessage(BlackWords.getPrefix() + ChatColor.AQUA + "mot '" + nw + "' retirer avec succes de la liste des mots interdits.");
    			return true;
    		}
    	}
    	else if (args[0].equalsIgnoreCase("replacelist")) {
    		if(args.length == 1) {
    			p.sendMessage(ChatColor.RED + "/blackwords replacelist <list|add|remove>");
        		return false;
    		}
    		
    		// argument 1
    		if(args[1].equalsIgnoreCase("list")) {
    			// Entries are shown as 'a' -> 'b', 'c' -> 'd', in the map's iteration order.
    			String list = "";
    			
    			for (String s: ReplaceList.getReplaceList().keySet()) {
    				list += "'" + s + "' -> '" + ReplaceList.getReplaceList().get(s) + "', ";
        		}
    			
    			if (list.length() >= 2) {
    				list = list.substring(0, list.length() - 2);
    			}
    			
    			p.sendMessage(BlackWords.getPrefix() + ChatColor.AQUA + list);
    			return true;
    		}
    		else if (args[1].equalsIgnoreCase("add")) {
    			// Needs both a word and a replacement, which means at least four arguments; any
    			// extra arguments are ignored.
    			if(args.length == 2 || args.length == 3) {
        			p.sendMessage(ChatColor.RED + "/blackwords replacelist add <mot> <remplacement>");
            		return false;
        		}
        		
    			String mot = args[2];
    			String replace = args[3];
    			// put overwrites an existing mapping, so adding foo twice keeps only the latest
    			// replacement.
    			ReplaceList.getReplaceList().put(mot, replace);
    			
    			List<String> w = new ArrayList<String>();
    			// The map is saved back in the same "word:replacement" form that startup and
    			// reload parse. The saved order follows the map, not the insertion order.
    			for (String s: ReplaceList.getReplaceList().keySet()) {
    				// With foo mapped to bar, the entry written is "foo:bar".
    				w.add(s + ":" + ReplaceList.getReplaceList().get(s));
        		}
    			
    			BlackWords.instence.getConfig().set("replaceWords", w);
    			BlackWords.instence.saveConfig();
    			BlackWords.instence.reloadConfig();

    			p.sendMessage(BlackWords.getPrefix() + ChatColor.AQUA + "mot '" + mot + "' ajouter avec succes de la liste des mots replacer.");
        		return true;
    		}
    		else if (args[1].equalsIgnoreCase("remove")) {
    			if(args.length == 2) {
        			p.sendMessage(ChatColor.RED + "/blackwords replacelist remove <mot> ");
            		return false;
        		}
        		
    			String mot = args[2];    			
    			
    			if(!ReplaceList.getReplaceList().keySet().contains(mot)) {
					p.sendMessage(BlackWords.getPrefix() + ChatColor.BLUE + "'" + mot + "' ne fait pas partie de votre replaceList.");
					return false;
				}
    			
    			// The replacement is read before the removal, while the key still maps to it.
    			String lr = ReplaceList.getReplaceWord(mot);
    			ReplaceList.getReplaceList().remove(mot);
    			
    			List<String> w = new ArrayList<String>();
    			for (String s: ReplaceList.getReplaceList().keySet()) {
    				w.add(s + ":" + ReplaceList.getReplaceList().get(s));
        		}
    			
    			w.remove(mot + ":" + lr);
    			
    			// The rebuilt list no longer holds the removed pair, so saving drops it from the
    			// file.
    			BlackWords.instence.getConfig().set("replaceWords", w);
    			BlackWords.instence.saveConfig();
    			BlackWords.instence.reloadConfig();
    			
    			p.sendMessage(BlackWords.getPrefix() + ChatColor.AQUA + "mot '" + mot + "' retirer avec succes de la liste des mots replacer.");
    			return true;
    		}
    	}
    	else {
        	p.sendMessage(ChatColor.RED + "/blackwords <reload|blacklist|replacelist>");
        	return false;
    	}
    	
		// Reached when the second argument of blacklist or replacelist is not list, add or remove;
		// returning false lets Bukkit show the usage text.
		return false;
    	
    }
}
