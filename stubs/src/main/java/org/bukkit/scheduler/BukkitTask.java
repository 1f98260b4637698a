// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.scheduler;

/**
 * A class here, while Bukkit declares BukkitTask as an interface.
 */
public class BukkitTask {
	final Runnable task;
	final long period;
	long next;
	private final int id;
	private boolean cancelled;

	BukkitTask(Runnable task, int id, long next, long period) {
		this.task = task;
		this.id = id;
		this.next = next;
		this.period = period;
	}

	public int getTaskId() { return id; }
	public boolean isCancelled() { return cancelled; }
	public void cancel() { cancelled = true; }
}
