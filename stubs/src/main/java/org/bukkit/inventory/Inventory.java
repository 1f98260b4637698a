// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import org.bukkit.Material;

public class Inventory {
	protected final ItemStack[] items;
	private final InventoryHolder holder;
	private final String title;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getName() { return title; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void clear() { Arrays.fill(items, 0, getSize(), null); }

	// Stores a copy; null or AIR empties the slot.
	public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone(); }

	// Copies each stack onto similar stacks, then into empty slots, up to the stack size; returns what did not fit.
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int a = 0; a < add.length; a++) {
			ItemStack s = add[a];
			int n = s.getAmount(), max = s.getType().getMaxStackSize();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < getSize() && n > 0; i++) {
					ItemStack t = items[i];
					if (pass == 0 ? t == null || !t.isSimilar(s) : t != null) continue;
					if (t == null) {
						items[i] = t = s.clone();
						t.setAmount(0);
					}
					int k = Math.min(n, max - t.getAmount());
					t.setAmount(t.getAmount() + k);
					n -= k;
				}
			}
			if (n > 0) {
				ItemStack rest = s.clone();
				rest.setAmount(n);
				left.put(a, rest);
			}
		}
		return left;
	}
}
