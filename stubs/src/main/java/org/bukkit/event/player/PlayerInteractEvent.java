// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps no clicked block face, unlike Bukkit's getBlockFace.
 */
public class PlayerInteractEvent extends PlayerEvent {
	private final Action action;
	private final ItemStack item;
	private final Block block;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clicked) {
		super(player);
		this.action = action;
		this.item = item;
		this.block = clicked;
	}

	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public Block getClickedBlock() { return block; }
}
