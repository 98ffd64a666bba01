/*
 * Draws a flat ring of particles around the caster's feet, repeating it playCount times at
 * five-tick intervals. Each run rereads the caster's position, so the ring follows a moving
 * caster, and the points are spaced evenly around the circle by the angle 2π / points.
 */
package com.velvinix.demonskills.component.particles;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * 圆形粒子特效组件
 */
public class CircleParticlesComponent implements SkillComponent {

    private final Particle particle;  // 粒子类型
    private final int amount;     // 每个点的粒子数量
    private final double radius;  // 圆半径
    private final int points;     // 圆周点的数量
    /**
     * Stays at one ring when the four-argument constructor is used.
     */
    private int playCount = 1; // 播放次数



    public CircleParticlesComponent(Particle particle, int amount, double radius, int points) {
        this.particle = particle;
        this.amount = amount;
        this.radius = radius;
        this.points = points;
    }

    public CircleParticlesComponent(Particle particle, int amount, double radius, int points, int playCount) {
        this.particle = particle;
        this.amount = amount;
        this.radius = radius;
        this.points = points;
        this.playCount = playCount;
    }

    @Override
    public void execute(Player caster) {
        new BukkitRunnable() {
            private int count = 0;

            @Override
            public void run() {
                // The post-increment runs the body exactly playCount times. With playCount 3, the
                // runs at ticks 0, 5 and 10 draw rings and the run at tick 15 cancels. Zero or a
                // negative value cancels on the first run.
                if (count++ >= playCount) {
                    cancel();
                    return;
                }
                Location center = caster.getLocation().add(0, 0.05, 0); // 脚部小位移
                // Example: points 4 gives steps of π/2, so radius 2 puts points near (2, 0), (0,
                // 2), (-2, 0) and (0, -2) around the center. With points 0 the loop body never
                // runs.
                double angleStep = 2 * Math.PI / points;

                for (int i = 0; i < points; i++) {
                    double angle = i * angleStep;
                    double x = Math.cos(angle) * radius;
                    double z = Math.sin(angle) * radius;
                    // Cloning leaves center unchanged for the next point.
                    Location particleLoc = center.clone().add(x, 0, z);
                    // 生成粒子效果            世界         粒子类型          位置            数量（每个点的粒子数量）
                    caster.getWorld().spawnParticle(particle, particleLoc, amount, 0.0, 0.0, 0.0, 0.0);
                }
            }
        }.runTaskTimer(SkillsMain.inst(), 0L, 5L); // 每5tick执行一次
    }

}
