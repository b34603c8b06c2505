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
        JavaPlugin plugin;
        Runnable runnable;
        long due, period;
    }

    /** Runs the task once delay ticks have passed, then every period ticks; returns its id. */
    public int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task();
        task.plugin = plugin;
        task.runnable = runnable;
        task.due = tick + delay;
        task.period = period;
        tasks.add(task);
        return ++lastId;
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
