// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.block.Block;

// The blocks along the line of sight from the location, up to maxDistance blocks.
public class BlockIterator implements Iterator<Block> {
	private final List<Block> blocks = new ArrayList<>();
	private int next;

	public BlockIterator(Location start, double yOffset, int maxDistance) {
		Vector step = start.getDirection().multiply(0.05);
		Location at = start.clone().add(0, yOffset, 0);
		Block last = null;
		for (int i = 0; i * 0.05 <= maxDistance; i++, at.add(step)) {
			Block b = at.getBlock();
			if (last == null || b.getX() != last.getX() || b.getY() != last.getY() || b.getZ() != last.getZ()) blocks.add(last = b);
		}
	}

	@Override
	public boolean hasNext() { return next < blocks.size(); }

	@Override
	public Block next() { return blocks.get(next++); }
}
