// Stand-in for the Bukkit API: tasks wait for the ticks that the host lets pass.
package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<Entry<Long, Runnable>> tasks = new ArrayList<>();
    private long currentTick;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new SimpleEntry<>(currentTick + delay, task));
        return tasks.size();
    }

    /**
     * Ticks pass only when this is called, while a Bukkit server advances them itself, about
     * twenty per second.
     */
    public void tick(long ticks) {
        currentTick += ticks;
        for (Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
            if (task.getKey() <= currentTick) {
                tasks.remove(task);
                task.getValue().run();
            }
        }
    }
}
