/*
 * Gives a red, always-visible custom name to each mob a spawner produces when SpawnerNames is true
 * and the mob's world is allowed. One in twenty spawns on average gets the SpawnerOne name and the
 * rest get SpawnerTwo.
 */
package com.solvotia.FloatingMobs;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.SpawnerSpawnEvent;

public class Spawner implements Listener {

    private FloatingMobs plugin;

    public Spawner(FloatingMobs plugin) {
        this.plugin = plugin;
    }

    //Set mob spawner names.
    @EventHandler
    public void spawner(SpawnerSpawnEvent e) {
        if (plugin.getConfig().getBoolean("SpawnerNames")) {
            if (plugin.getConfig().getStringList("AllowedWorlds").contains(e.getEntity().getWorld().getName().toUpperCase())) {
                Random random = new Random();
                // nextInt(100) yields 0 to 99, so 95 to 99 (5 of 100 values) select the first
                // name; for example 96 gives SpawnerOne and 94 gives SpawnerTwo.
                int chance = random.nextInt(100);
                // Both names are read on each spawn, so a reload applies at once; a missing key
                // gives null, which the concatenation below shows as the text null.
                String first = plugin.getConfig().getString("SpawnerOne");
                String second = plugin.getConfig().getString("SpawnerTwo");
                if (chance >= 95) {
                    e.getEntity().setCustomName(ChatColor.RED + first);
                    e.getEntity().setCustomNameVisible(true);
                } else {
                    e.getEntity().setCustomName(ChatColor.RED + second);
                    e.getEntity().setCustomNameVisible(true);
                }

            }
        }
    }
}
