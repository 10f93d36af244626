// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.DyeColor;
import org.bukkit.World;

public class Sheep extends LivingEntity {

    /**
     * Every sheep here starts white, whereas sheep spawned by a Bukkit server can come in other
     * colors.
     */
    private DyeColor color = DyeColor.WHITE;

    public Sheep(World world) { super(EntityType.SHEEP, world); }

    public DyeColor getColor() { return color; }

    public void setColor(DyeColor color) { this.color = color; }
}
