// Stand-in for the Bukkit API: a task for the server's scheduler that can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private int taskId;

    /** Runs this task on the server's thread after delay ticks, then every period ticks. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
    }

    /** Stops later runs of this task. */
    public void cancel() {
        Bukkit.getServer().getScheduler().cancelTask(taskId);
    }
}
