// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockEvent extends Event {
	private final Block block;

	public BlockEvent(Block block) { this.block = block; }

	public Block getBlock() { return block; }
}
