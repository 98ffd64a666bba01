/*
 * Moves a pair of particles around a ring centred on the caster's cast-time position, one degree
 * per tick, for totalTicks ticks.
 */
package com.velvinix.demonskills.component.particles;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * 以自身为中心旋转的单色圆环特效组件
 */
public class RotatingCircle implements SkillComponent {

    private final Particle particle;
    private final double radius;
    private final int totalTicks;

    public RotatingCircle(Particle particle, double radius, int totalTicks) {
        this.particle = particle;
        this.radius = radius;
        this.totalTicks = totalTicks;
    }

    @Override
    public void execute(Player caster) {
        final Location center = caster.getLocation().add(0, 0.05, 0);

        new BukkitRunnable() {
            int tick = 0;

            @Override
            public void run() {
                // Because tick is incremented here, the first drawn angle is 1 degree and the last
                // is totalTicks degrees. A totalTicks of 360 makes one full lap that ends back at
                // 0 degrees.
                if (tick++ >= totalTicks) {
                    cancel();
                    return;
                }

                // The modulo wraps the angle after 360 ticks, so longer runs repeat the lap.
                // Example: tick 90 gives π/2, which places the point radius blocks along +z from
                // the center.
                double angle = (tick % 360) * Math.PI / 180;
                double x = Math.cos(angle) * radius;
                double z = Math.sin(angle) * radius;

                Location particleLoc = center.clone().add(x, 0, z);
                caster.getWorld().spawnParticle(particle, particleLoc, 2, 0, 0, 0, 0);
            }
        }.runTaskTimer(SkillsMain.inst(), 0L, 1L);
    }
}
