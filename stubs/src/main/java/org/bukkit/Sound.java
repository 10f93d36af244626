// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_BREAK, ENTITY_EXPERIENCE_ORB_PICKUP
}
