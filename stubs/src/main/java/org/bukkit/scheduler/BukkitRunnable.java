// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public BukkitTask runTaskLater(Plugin plugin, long delay) { return task = Bukkit.getScheduler().runTaskLater(plugin, this, delay); }
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period); }
	/**
	 * Before scheduling this throws NullPointerException; Bukkit throws IllegalStateException.
	 */
	public int getTaskId() { return task.getTaskId(); }

	public void cancel() {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
		task.cancel();
	}
}
