package de.alnoza.Gamer;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {

    /**
     * The stack this Item builds; get() returns it.
     */
    private ItemStack item;

    public Item(Material material, int data) {
        item = new ItemStack(material, 1, (byte) data);
    }

    /**
     * Adds unbreaking 10 to the item to give it the enchantment glow
     */
    public void addEnchantEffect() {
        // Level 10 is above the normal maximum for Unbreaking, so the unsafe variant is needed.
        item.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
    }

    /**
     * Adds an enchantment to item
     */
    public void addEnchantment(Enchantment enchantment, int power) {
        item.addUnsafeEnchantment(enchantment, power);
    }

    /**
     * sets the displayname of the item
     */
    public void setName(String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
    }

    /**
     * amount of lines are the arguments of that method. max. 5
     */
    public void setLore(String line1, String line2, String line3, String line4, String line5) {
        ItemMeta meta = item.getItemMeta();
        Lores.setLore(meta, line1, line2, line3, line4, line5);
        item.setItemMeta(meta);
    }

    public ItemStack get() {
        return item;
    }
}
