// Stand-in for the Bukkit API: the chat colours the plugin uses.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), AQUA('b'), WHITE('f'), RED('c'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}

	/** Turns altChar followed by a colour or format code into '§' and that code. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == altChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(c[i + 1]) >= 0) {
				c[i] = '§';
			}
		}
		return new String(c);
	}
}
