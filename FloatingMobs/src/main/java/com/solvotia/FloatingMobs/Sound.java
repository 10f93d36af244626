/*
 * Plays a configured sound to a player each time they hit a living entity in an allowed world.
 * Unlike floatMob, it ignores the EntityType list and the hit permission, so any living target in
 * an allowed world triggers it.
 */
package com.solvotia.FloatingMobs;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Sound implements Listener {

    private FloatingMobs plugin;

    public Sound(FloatingMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Player) {
            if (e.getEntity() instanceof LivingEntity) {
                // A missing Sounds.Enabled reads as false, so sounds stay off until it is set.
                if (plugin.getConfig().getBoolean("Sounds.Enabled")) {
                    if (plugin.getConfig().getStringList("AllowedWorlds").contains(e.getEntity().getWorld().getName().toUpperCase())) {
                        try {
                            // The name must match a Sound enum constant exactly, since valueOf is
                            // case-sensitive; a lower-case name or a null from a missing key
                            // throws into the catch below.
                            String sound = plugin.getConfig().getString("Sounds.Sound");
                            // Volume and pitch are read as whole numbers, so a fractional setting
                            // such as 1.5 becomes 1.
                            int volume = plugin.getConfig().getInt("Sounds.Volume");
                            int pitch = plugin.getConfig().getInt("Sounds.Pitch");
                            ((Player) e.getDamager()).playSound(e.getDamager().getLocation(), org.bukkit.Sound.valueOf(sound), volume, pitch);
                        } catch (Throwable t) {
                            // Invalid or missing sound settings are ignored.
                        }
                    }
                }
            }
        }

    }
}
