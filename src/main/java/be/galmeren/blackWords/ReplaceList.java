package be.galmeren.blackWords;

import java.util.HashMap;

/**
 * Static map from a word to its replacement. Adding a word that is already present overwrites its
 * replacement.
 */
public class ReplaceList {
	private static HashMap<String,String> replaceList = new HashMap<String,String>();

	public static void addReplaceList(String word, String replace) {
		replaceList.put(word, replace);
	}
	
	public static boolean isReplaceList(String word) {
		return replaceList.containsKey(word);
	}
	
	public static HashMap<String,String> getReplaceList() {
		return replaceList;
	}
	
	/**
	 * Words with no entry come back unchanged.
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
