/*
 * Returns living entities in a cube of half-width radius around the caster, leaving out the
 * caster, armor stands and Citizens NPCs.
 */
package com.velvinix.demonskills.target;

import com.velvinix.demonskills.api.TargetSelector;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.citizensnpcs.api.CitizensAPI;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class NearestEnemiesSelector implements TargetSelector {
    private final double radius;
    /**
     * Zero returns every match in no set order; any other value sorts matches by distance and
     * keeps that many of the nearest.
     */
    private int limit = 0;

    public NearestEnemiesSelector(double radius) {
        this.radius = radius;
    }

    public NearestEnemiesSelector(double radius, int limit) {
        this.radius = radius;
        this.limit = limit;
    }


    @Override
    public List<Entity> selectTargets(Player caster) {
        if (limit != 0) {
            // Sorting by squared distance gives the same order as true distance without a square
            // root. With limit 3 and matches at 2, 4, 1, 6 and 3 blocks, the ones at 1, 2 and 3
            // are kept.
            return caster.getNearbyEntities(radius, radius, radius).stream()
                    .filter(e -> !(e instanceof ArmorStand))
                    .filter(e -> e instanceof LivingEntity && !e.equals(caster))
                    .filter(e -> !CitizensAPI.getNPCRegistry().isNPC(e))
                    .sorted(Comparator.comparingDouble(e -> e.getLocation().distanceSquared(caster.getLocation())))
                    .limit(limit)
                    .collect(Collectors.toList());
        } else {
            return caster.getNearbyEntities(radius, radius, radius).stream()
                    .filter(e -> !(e instanceof ArmorStand))
                    .filter(e -> !CitizensAPI.getNPCRegistry().isNPC(e))
                    .filter(e -> e instanceof LivingEntity && !e.equals(caster))
                    .collect(Collectors.toList());
        }
    }
}
