// Stand-in for the Bukkit API: a tick clock (20 ticks a second) that moves only when told.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<Task>();
    private long tick;
    private int lastId;

    private static class Task {
        int id;
        JavaPlugin plugin;
        Runnable runnable;
        long due, period;
    }

    /** Runs the task once delay ticks have passed, then every period ticks; returns its id. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task();
        task.id = ++lastId;
        task.plugin = plugin;
        task.runnable = runnable;
        task.due = tick + delay;
        task.period = period;
        tasks.add(task);
        return task.id;
    }

    public void cancelTask(int id) {
        tasks.removeIf(task -> task.id == id);
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** Moves the clock on tick by tick, running the tasks that fall due. */
    public void advance(long ticks) {
        for (long end = tick + ticks; tick < end;) {
            tick++;
            for (Task task : new ArrayList<Task>(tasks)) {
                if (task.due <= tick && tasks.contains(task)) {
                    task.runnable.run();
                    task.due += task.period;
                }
            }
        }
    }
}
