/*
 * Keeps the word-to-replacement pairs in one static concurrent map, which is filled from config at
 * startup and by commands, and read by the chat listener.
 */
package be.galmeren.blackWords;

import java.util.concurrent.ConcurrentHashMap;

public class ReplaceList {
	private static ConcurrentHashMap<String,String> replaceList = new ConcurrentHashMap<String,String>();

	public static void addReplaceList(String word, String replace) {
		replaceList.put(word, replace);
	}
	
	public static boolean isReplaceList(String word) {
		return replaceList.containsKey(word);
	}
	
	public static ConcurrentHashMap<String,String> getReplaceList() {
		return replaceList;
	}
	
	/**
	 * Returns the word itself when it has no mapping.
	 */
	public static String getReplaceWord(String word) {
		if(replaceList.containsKey(word)) {
			return replaceList.get(word);
		}
		return word;
	}
	
	public static void clear() {
		replaceList.clear();
	}
	
}
