/*
 * Picks living targets inside a flat wedge in front of the caster, for skills that hit in a cone.
 * Candidates come from a box around the caster. Non-living entities, the caster, armor stands and
 * Citizens NPCs are dropped. The rest must lie within radius and within half the cone angle of the
 * caster's facing, with height ignored for both tests.
 */
package com.velvinix.demonskills.target;

import com.velvinix.demonskills.api.TargetSelector;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.CitizensAPI;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ConeEnemiesSelector implements TargetSelector {
    private final double radius;
    private final double angle;
    /**
     * At -1 or 0 there is no cap. A positive value stops the scan once that many targets are
     * found, in the order the entities come back rather than by distance.
     */
    private int limit = -1;

    public ConeEnemiesSelector(double radius, double angle) {
        this.radius = radius;
        this.angle = angle;
    }

    public ConeEnemiesSelector(double radius, double angle, int limit) {
        this.radius = radius;
        this.angle = angle;
        this.limit = limit;
    }

    @Override
    public List<Entity> selectTargets(Player caster) {
        List<Entity> entityList = new ArrayList<>();
        Vector forward = caster.getLocation().getDirection().setY(0).normalize();
        Location eyeLoc = caster.getEyeLocation();
        Vector eyeVec = eyeLoc.toVector();

        for (Entity entity : caster.getNearbyEntities(radius, 3, radius)) {
            if (!(entity instanceof LivingEntity)) {
                continue;
            }
            if (entity.equals(caster)) {
                continue;
            }
            if (entity instanceof ArmorStand) {
                continue;
            }
            if (CitizensAPI.getNPCRegistry().isNPC(entity)) {
                continue;
            }

            Vector toTarget = entity.getLocation().toVector().subtract(eyeVec);
            toTarget.setY(0);
            if (toTarget.length() > radius) {
                continue;
            }
            toTarget.normalize();

            // angle is the full width in degrees, so 90 accepts targets up to 45 degrees to either
            // side of where the caster faces.
            double angleBetween = Math.toDegrees(Math.acos(forward.dot(toTarget)));
            if (angleBetween <= angle / 2) {
                entityList.add(entity);
                if (limit > 0 && entityList.size() >= limit) break;
            }
        }
        return entityList;
    }
}
