/*
 * Holds the forbidden words in one static list shared by the chat listener and the commands; the
 * copy-on-write list lets chat threads iterate while commands add or remove words.
 */
package be.galmeren.blackWords;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BlackList {
	private static List<String> blackList = new CopyOnWriteArrayList<String>();

	public static void addBlackList(String word) {
		blackList.add(word);
	}
	
	public static void removeBlackList(String word) {
		blackList.remove(word);
	}
	
	public static boolean isBlackList(String word) {
		return blackList.contains(word);
	}
	
	public static List<String> getBlackList() {
		return blackList;
	}
	
	public static void clear() {
		blackList.clear();
	}
	
}
