// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A class here; in Bukkit ItemMeta is an interface.
 */
public class ItemMeta implements Cloneable {
	private String name;
	private List<String> lore;

	public String getDisplayName() { return name; }
	public void setDisplayName(String name) { this.name = name; }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	@Override
	public ItemMeta clone() {
		ItemMeta m = new ItemMeta();
		m.name = name;
		m.setLore(lore);
		return m;
	}

	@Override
	public String toString() { return (name == null ? "" : " \"" + name + "\"") + (lore == null ? "" : " lore " + lore); }
}
