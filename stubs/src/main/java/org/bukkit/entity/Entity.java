// Stand-in for the Bukkit API: an entity that keeps what is set on it and prints its removal.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {

    private final EntityType type;
    private final World world;
    private String customName;
    private boolean customNameVisible;

    public Entity(EntityType type, World world) {
        this.type = type;
        this.world = world;
    }

    public EntityType getType() { return type; }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(); }

    public String getName() { return customName == null ? type.name() : customName; }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) { customName = name; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    /**
     * Only prints the type and custom name, and the entity stays, unlike Bukkit, where it leaves
     * the world.
     */
    public void remove() { System.out.println("removed: " + type + " " + customName); }

    public boolean hasPermission(String permission) { return false; }

    public void sendMessage(String message) { }
}
