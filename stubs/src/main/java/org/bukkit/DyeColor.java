// Stand-in for the Bukkit API.
package org.bukkit;

public enum DyeColor {
    BLACK, BLUE, GREEN, LIGHT_BLUE, LIME, RED, WHITE, YELLOW
}
