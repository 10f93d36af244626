// Stand-in for the Bukkit API: a place, which no caller here reads.
package org.bukkit;

public class Location {
}
