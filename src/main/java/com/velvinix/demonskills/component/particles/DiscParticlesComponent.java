/*
 * Sends twenty particle streams outward from where the caster stood, with one scheduled task per
 * direction, and each stream advances 0.3 blocks per tick. The origin is fixed at cast time, so
 * the disc does not follow the caster.
 */
package com.velvinix.demonskills.component.particles;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * 圆盘传播粒子特效组件
 */
public class DiscParticlesComponent implements SkillComponent {

    private final Particle particle;  // 粒子类型
    private final int amount;     // 每个点的粒子数量
    /**
     * Each stream spawns playCount + 1 times, because the check in run uses > after the
     * post-increment.
     */
    private int playCount = 10; // 播放时长，默认10tick


    public DiscParticlesComponent(Particle particle, int amount) {
        this.particle = particle;
        this.amount = amount;
    }


    public DiscParticlesComponent(Particle particle, int amount, int playCount) {
        this.particle = particle;
        this.amount = amount;
        this.playCount = playCount;
    }

    @Override
    public void execute(Player caster) {
        Location origin = caster.getLocation().add(0, 0.05, 0); // 脚部小位移

        // Gives 20 directions spaced 18 degrees apart.
        double angleStep = (360.0 / 20);  // 将360度均分为20份

        for (int i = 0; i < 20; i++) {
            double angle = Math.toRadians(i * angleStep);
            // A cos/sin pair is already unit length, and normalize keeps it so before it is scaled
            // to the 0.3-block step.
            final Vector dir = new Vector(Math.cos(angle), 0, Math.sin(angle)).normalize().multiply(0.3);

            new BukkitRunnable() {
                int ticks = 0;
                // Each stream owns its own clone, so advancing one stream never moves the shared
                // origin or the other streams.
                Location pos = origin.clone();

                @Override
                public void run() {
                    // With the default 10 the body runs 11 times, and the last particles sit 3.3
                    // blocks out (11 × 0.3).
                    if (ticks++ > playCount) {
                        cancel();
                        return;
                    }
                    // Moving before spawning means the first particle already sits 0.3 blocks from
                    // the origin.
                    pos.add(dir);
                    // 生成粒子效果        世界         粒子类型          位置       数量（每个点的粒子数量）
                    caster.getWorld().spawnParticle(particle, pos, amount, 0, 0, 0, 0);
                }
            }.runTaskTimer(SkillsMain.inst(), 0L, 1L); // 每 tick 执行一次
        }
    }
}
