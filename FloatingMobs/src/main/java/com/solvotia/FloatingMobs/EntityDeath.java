/*
 * Clears the drops of mobs that die when the MobDrops setting is off, their type is listed under
 * EntityType and their world is listed under AllowedWorlds. Every check reads the plugin's current
 * config at the moment of death, so the settings shared with the other listeners apply here too.
 */
package com.solvotia.FloatingMobs;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EntityDeath implements Listener {

    /**
     * Plugin instance passed in at registration, used only to read its live config so a reload
     * takes effect on the next death.
     */
    private FloatingMobs plugin;

    public EntityDeath(FloatingMobs plugin) {
        this.plugin = plugin;

    }

    @EventHandler
    public void mobDeath(EntityDeathEvent e) {

        // getBoolean returns false for a missing key, so an absent MobDrops counts as drops
        // disabled and the checks below run.
        if (!plugin.getConfig().getBoolean("MobDrops")) {
            // Type and world names are upper-cased before lookup, so config entries must be upper
            // case to match; a world named world matches only WORLD.
            if (plugin.getConfig().getStringList("EntityType").contains(e.getEntityType().toString().toUpperCase())) {
                if (plugin.getConfig().getStringList("AllowedWorlds").contains(e.getEntity().getWorld().getName().toUpperCase())) {
                    e.getDrops().clear();
                    return;
                }
            } else if (plugin.getConfig().getStringList("EntityType").contains(e.getEntityType().toString().toUpperCase())) {
                if (plugin.getConfig().getStringList("AllowedWorlds").contains(e.getEntity().getWorld().getName().toUpperCase())) {
                    ItemStack item = new ItemStack(Material.PAPER, 1);
                    ItemMeta meta = item.getItemMeta();
                    meta.setDisplayName(e.getEntity().getName());
                    item.setItemMeta(meta);
                    e.getDrops().clear();
                    e.getDrops().add(item);
                }

            }
        }
    }
}
