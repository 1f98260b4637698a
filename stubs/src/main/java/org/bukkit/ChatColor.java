// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }

	// Turns alt followed by a colour or format code into the section sign and that code.
	public static String translateAlternateColorCodes(char alt, String text) {
		char[] b = text.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == alt && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1) {
				b[i] = '\u00a7';
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}
