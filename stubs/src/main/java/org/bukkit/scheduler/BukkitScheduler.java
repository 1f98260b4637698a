// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

// Tasks run only when ticks advance; a delay below 1 runs on the next tick.
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long now;
	private int ids;

	public BukkitTask runTaskLater(Plugin plugin, Runnable r, long delay) { return add(r, delay, 0); }
	public BukkitTask runTaskTimer(Plugin plugin, Runnable r, long delay, long period) { return add(r, delay, Math.max(period, 1)); }
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable r, long delay) { return runTaskLater(plugin, r, delay).getTaskId(); }
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable r, long delay, long period) { return runTaskTimer(plugin, r, delay, period).getTaskId(); }

	public void cancelTask(int id) {
		for (BukkitTask t : tasks) if (t.getTaskId() == id) t.cancel();
	}

	private BukkitTask add(Runnable r, long delay, long period) {
		BukkitTask t = new BukkitTask(r, ++ids, now + Math.max(delay, 1), period);
		tasks.add(t);
		return t;
	}

	// Advances one tick and runs the tasks due.
	public void tick() {
		now++;
		for (BukkitTask t : new ArrayList<>(tasks)) {
			if (t.isCancelled() || t.next > now) continue;
			if (t.period > 0) t.next += t.period;
			else t.cancel();
			try {
				t.task.run();
			} catch (RuntimeException e) {
				System.err.println("Task #" + t.getTaskId() + " generated an exception: " + e);
			}
		}
		tasks.removeIf(BukkitTask::isCancelled);
	}
}
