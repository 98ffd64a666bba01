/*
 * Launches the caster, or each living target the selector returns, along the direction its eyes
 * face. The look vector is scaled by vigor, and its vertical part is then replaced by y, so the
 * vertical speed never depends on pitch.
 */
package com.velvinix.demonskills.component.projectile;

import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;
import com.velvinix.demonskills.target.SelfSelector;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import java.util.List;

/**
 * 前冲技能，朝视角方向位移
 */
public class ProjectileAdvanceComponent implements SkillComponent {

    private final double vigor;  // 位移力量
    private final double y;      // 垂直位移
    private TargetSelector targetSelector = new SelfSelector(); // 目标选择器，默认自身

    public ProjectileAdvanceComponent(double vigor, double y) {
        this.vigor = vigor;
        this.y = y;
    }

    public ProjectileAdvanceComponent(double vigor, double y, TargetSelector targetSelector) {
        this.vigor = vigor;
        this.y = y;
        this.targetSelector = targetSelector;
    }

    @Override
    public void execute(Player caster) {
        // Relies on SelfSelector's equals to choose the caster path. Any other selector goes
        // through selectTargets.
        if (targetSelector.equals(new SelfSelector())) {
            Location origin = caster.getEyeLocation();
            Vector direction = origin.getDirection().normalize(); // 朝向正前方
            // setVelocity replaces the current motion. Pitch still shrinks the horizontal part:
            // looking 60° down leaves a horizontal length of cos 60° = 0.5, so vigor 2 gives a
            // horizontal speed of 1 before Y is overwritten.
            caster.setVelocity(direction.multiply(vigor).setY(y));
        } else {
            List<Entity> targets = targetSelector.selectTargets(caster);
            for (Entity target : targets) {
                if (target instanceof LivingEntity) {
                    LivingEntity livingEntity = (LivingEntity) target;
                    // Each target moves along its own facing, not the caster's.
                    Location origin = livingEntity.getEyeLocation();
                    Vector direction = origin.getDirection().normalize(); // 朝向正前方
                    livingEntity.setVelocity(direction.multiply(vigor).setY(y));
                }
            }
        }
    }
}
