/*
 * Chooses the entities a skill component acts on, starting from the casting player.
 */
package com.velvinix.demonskills.api;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public interface TargetSelector {
    List<Entity> selectTargets(Player caster);
}
