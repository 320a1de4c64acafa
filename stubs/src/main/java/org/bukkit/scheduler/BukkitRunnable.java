// Stand-in (stubs/) for org.bukkit.scheduler.BukkitRunnable: a task on the stand-in Server's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private long wait, period;
	private boolean cancelled;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		this.period = Math.max(period, 1);
		runTaskLater(plugin, delay);
	}

	public void runTaskLater(Plugin plugin, long delay) {
		wait = delay;
		Bukkit.getServer().schedule(this);
	}

	public void cancel() {
		cancelled = true;
	}

	/** One server tick: runs the task when it is due; false once it is done. */
	public boolean tick() {
		if (!cancelled && --wait <= 0) {
			run();
			cancelled |= period == 0;
			wait = period;
		}
		return !cancelled;
	}
}
