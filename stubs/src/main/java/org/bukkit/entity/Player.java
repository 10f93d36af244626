// Stand-in for the Bukkit API: a player who prints the messages and sounds that reach them.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;

public class Player extends LivingEntity {

    private final String name;
    private final List<String> permissions;

    public Player(String name, String... permissions) {
        // The world is null, so getWorld() gives null, whereas a Bukkit player is always in a
        // world.
        super(EntityType.PLAYER, null);
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    @Override
    public String getName() { return name; }

    @Override
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    @Override
    public void sendMessage(String message) { System.out.println(name + " gets: " + message); }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound + " volume " + volume + " pitch " + pitch);
    }
}
