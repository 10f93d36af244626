// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

    private final List<PotionEffect> effects = new ArrayList<>();

    public LivingEntity(EntityType type, World world) { super(type, world); }

    /**
     * Appends every effect, even a second one of the same type, and none ever expires.
     */
    public boolean addPotionEffect(PotionEffect effect, boolean force) { return effects.add(effect); }

    public List<PotionEffect> getActivePotionEffects() { return effects; }
}
