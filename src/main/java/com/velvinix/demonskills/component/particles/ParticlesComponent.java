/*
 * Scatters particles at random spots around either the caster or each living target, once per tick
 * for playCount ticks. When the selector equals a fresh SelfSelector, a single task follows the
 * caster. Otherwise the selector is asked once at cast time, and each living entity it returns
 * gets its own task. Every tick spawns amount single particles, each at a location taken from
 * RandomUtil.getRandomLocation with the configured radius.
 */
package com.velvinix.demonskills.component.particles;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;
import com.velvinix.demonskills.target.SelfSelector;
import com.velvinix.demonskills.util.RandomUtil;

import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import java.util.List;

/**
 * 以自身或目标实体为中心随机展示粒子特效
 */
public class ParticlesComponent implements SkillComponent {

    private final Particle particle;  // 粒子类型
    private final int amount;     // 每tick生成的粒子数量
    private final double radius;  // 作用范围
    private final int playCount;  // 播放次数
    /**
     * Stays as the caster selector when the four-argument constructor is used.
     */
    private TargetSelector targetSelector = new SelfSelector(); // 目标选择器，默认自身


    public ParticlesComponent(Particle particle, int amount, double radius, int playCount) {
        this.particle = particle;
        this.amount = amount;
        this.radius = radius;
        this.playCount = playCount;
    }

    public ParticlesComponent(Particle particle, int amount, double radius, int playCount, TargetSelector targetSelector) {
        this.particle = particle;
        this.amount = amount;
        this.radius = radius;
        this.playCount = playCount;
        this.targetSelector = targetSelector;
    }

    @Override
    public void execute(Player caster) {
        // The branch depends on SelfSelector's equals. A selector that does not compare equal
        // takes the target path below, even if it would pick the caster.
        if (targetSelector.equals(new SelfSelector())) {
            new BukkitRunnable() {
                private int count = 0;

                @Override
                public void run() {
                    // The post-increment gives exactly playCount spawning ticks: playCount 20
                    // spawns on ticks 0 to 19 and cancels on tick 20.
                    if (count++ >= playCount) {
                        cancel();
                        return;
                    }
                    // The world is read every tick, so the particles stay with the caster if the
                    // caster changes world.
                    World world = caster.getWorld();

                    for (int i = 0; i < amount; i++) {
                        // A count of 1 with zero offsets and zero extra places each particle
                        // exactly at its random point, so amount 5 means five separate random
                        // points per tick.
                        world.spawnParticle(
                                particle,
                                RandomUtil.getRandomLocation(caster, radius),
                                1, 0, 0, 0, 0
                        );
                    }
                }
            }.runTaskTimer(SkillsMain.inst(), 0L, 1L); // 每tick执行一次
        } else {
            // Targets are fixed here, so entities that come into range later are not added to the
            // running effect.
            List<Entity> targets = targetSelector.selectTargets(caster);
            for (Entity target : targets) {
                // Entities that are not living are skipped and get no task.
                if (target instanceof LivingEntity) {
                    LivingEntity livingEntity = (LivingEntity) target;
                    new BukkitRunnable() {
                        private int count = 0;

                        @Override
                        public void run() {
                            if (count++ >= playCount) {
                                cancel();
                                return;
                            }
                            // The task holds the entity rather than a position, so both the world
                            // and the random spots track the target each tick.
                            World world = livingEntity.getWorld();

                            for (int i = 0; i < amount; i++) {
                                world.spawnParticle(
                                        particle,
                                        RandomUtil.getRandomLocation(livingEntity, radius),
                                        1, 0, 0, 0, 0
                                );
                            }
                        }
                    }.runTaskTimer(SkillsMain.inst(), 0L, 1L); // 每tick执行一次
                }
            }
        }
    }

}
