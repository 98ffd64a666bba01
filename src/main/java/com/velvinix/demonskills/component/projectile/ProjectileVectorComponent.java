/*
 * Applies one fixed velocity to the caster or to each living target from the selector. Before it
 * is applied, each non-zero x, y or z overwrites that axis of the stored vector.
 */
package com.velvinix.demonskills.component.projectile;

import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;
import com.velvinix.demonskills.target.SelfSelector;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import java.util.List;

/**
 * 矢量拉动
 */
public class ProjectileVectorComponent implements SkillComponent {

    private final Vector vector; // 位移向量
    private final double x;      // 水平位移
    private final double y;      // 垂直位移
    private final double z;      // 水平位移
    private TargetSelector targetSelector = new SelfSelector(); // 目标选择器，默认自身

    public ProjectileVectorComponent(Vector vector, double x, double y, double z) {
        this.vector = vector;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public ProjectileVectorComponent(Vector vector, double x, double y, double z, TargetSelector targetSelector) {
        this.vector = vector;
        this.x = x;
        this.y = y;
        this.z = z;
        this.targetSelector = targetSelector;
    }

    @Override
    public void execute(Player caster) {
        // Zero means keep the stored component. For new Vector(1, 0.5, 0) with x 0, y 0.8 and z 0,
        // the velocity applied is (1, 0.8, 0). The stored Vector object itself is changed, so the
        // edit stays for later calls and for any other holder of the same object.
        if (x != 0.0) {
            this.vector.setX(x);
        }

        if (y != 0.0) {
            this.vector.setY(y);
        }

        if (z != 0.0) {
            this.vector.setZ(z);
        }

        // Relies on SelfSelector's equals to choose the caster path.
        if (targetSelector.equals(new SelfSelector())) {
            caster.setVelocity(this.vector);
        } else {
            List<Entity> targets = targetSelector.selectTargets(caster);
            for (Entity target : targets) {
                if (target instanceof LivingEntity) {
                    LivingEntity livingEntity = (LivingEntity) target;
                    // Every target receives the same velocity, whatever its position or facing.
                    livingEntity.setVelocity(this.vector);
                }
            }
        }
    }
}
