// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public int getTypeId() { return type.getId(); }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	// A copy: changes reach the stack only through setItemMeta.
	public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }
	/**
	 * Enchantments are stored beside the meta here, so getItemMeta does not show them, unlike
	 * Bukkit.
	 */
	public void addUnsafeEnchantment(Enchantment e, int level) { enchantments.put(e, level); }
	public boolean isSimilar(ItemStack o) { return o != null && type == o.type && durability == o.durability && details().equals(o.details()); }

	// Stacks of the same amount that are similar are equal, also as keys of a map.
	@Override
	public boolean equals(Object o) { return o instanceof ItemStack && amount == ((ItemStack) o).amount && isSimilar((ItemStack) o); }
	@Override
	public int hashCode() { return Objects.hash(type, durability, amount, details()); }

	/**
	 * Always takes the meta and returns true; Bukkit returns false when the meta does not fit the
	 * item type.
	 */
	public boolean setItemMeta(ItemMeta m) {
		meta = m == null ? null : m.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack s = (ItemStack) super.clone();
			s.meta = meta == null ? null : meta.clone();
			s.enchantments = new LinkedHashMap<>(enchantments);
			return s;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	// TYPE:DATA xAMOUNT "name" lore [...] ench {...}
	@Override
	public String toString() { return type + ":" + durability + " x" + amount + details(); }

	private String details() { return (meta == null ? "" : meta.toString()) + (enchantments.isEmpty() ? "" : " ench " + enchantments); }
}
