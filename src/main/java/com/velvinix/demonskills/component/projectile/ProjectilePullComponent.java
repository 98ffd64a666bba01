/*
 * Pulls each living entity from the selector toward the caster's foot position and gives it a set
 * vertical speed. Entities that are not living are left alone.
 */
package com.velvinix.demonskills.component.projectile;

import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import java.util.List;

/**
 * 将目标实体拉向施法者
 */
public class ProjectilePullComponent implements SkillComponent {

    private final double pullStrength;  // 拉动力量
    private final double y;             // 垂直拉动力量
    private final TargetSelector targetSelector;  // 目标选择器

    public ProjectilePullComponent(double pullStrength,double y,  TargetSelector targetSelector) {
        this.pullStrength = pullStrength;
        this.y = y;
        this.targetSelector = targetSelector;
    }

    @Override
    public void execute(Player caster) {
        // Captured once, so every target is pulled toward the same point.
        Location center = caster.getLocation();  // 施法者的位置
        List<Entity> targets = targetSelector.selectTargets(caster);  // 获取目标实体

        for (Entity target : targets) {
            if (target instanceof LivingEntity) {  // 只有活体实体才能被拉动
                // Example: with the caster at (0, 64, 0) and a target at (3, 64, 4), the
                // difference (-3, 0, -4) normalizes to (-0.6, 0, -0.8), and strength 2 gives
                // (-1.2, 0, -1.6) before Y is set. A height gap is part of the normalized
                // direction, so a target far below the caster gets a smaller horizontal pull.
                LivingEntity livingEntity = (LivingEntity) target;

                // 计算目标实体与施法者的方向
                Vector direction = center.toVector().subtract(livingEntity.getLocation().toVector()).normalize();

                // 计算拉动的速度向量
                Vector pullVector = direction.multiply(pullStrength);

                // 设置目标实体的速度向量，垂直分量为 y
                livingEntity.setVelocity(pullVector.setY(y));
            }
        }
    }
}
