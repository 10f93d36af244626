// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class SpawnerSpawnEvent extends EntityEvent {

    public SpawnerSpawnEvent(Entity entity) { super(entity); }
}
