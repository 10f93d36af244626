// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    BEEF, LEATHER, MUTTON, PAPER, WHITE_WOOL
}
