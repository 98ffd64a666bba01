/*
 * Repeatedly shows particles for each living target the selector returns, using one repeating task
 * per target that runs every delayTicks. A task stops when its target leaves the caster's world,
 * moves farther than radius from the caster (3 by default), or runs out of count. Names containing
 * "Particle#" are vanilla Bukkit particles spawned near the caster. Other names are DragonCore
 * particles attached to the target and sent to the caster.
 */
package com.velvinix.demonskills.component.dragoncore;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;
import com.velvinix.demonskills.util.RandomUtil;

import eos.moe.dragoncore.network.PacketSender;

import java.util.UUID;

import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ParticleSpawnContinuedComponent implements SkillComponent {
    private final String particleName;
    private final TargetSelector selector;
    private final int numberCount;
    private final long delayTicks;
    private double radius = 3.0;

    public ParticleSpawnContinuedComponent(String particleName, TargetSelector selector, int numberCount, long delayTicks) {
        this.particleName = particleName;
        this.selector = selector;
        this.numberCount = numberCount;
        this.delayTicks = delayTicks;
    }

    public ParticleSpawnContinuedComponent(String particleName, TargetSelector selector, int numberCount, long delayTicks,double radius) {
        this.particleName = particleName;
        this.selector = selector;
        this.numberCount = numberCount;
        this.delayTicks = delayTicks;
        this.radius = radius;
    }

        @Override
        public void execute(Player caster) {
            // Targets are fixed at cast time, and each one gets an independent counter.
            for (Entity target : selector.selectTargets(caster)) {
                if (!(target instanceof LivingEntity)) {
                    continue;
                }

                LivingEntity living = (LivingEntity) target;
                UUID entityUUID = living.getUniqueId();

                new BukkitRunnable() {
                    int count = numberCount;

                    // The world comparison comes before the distance test, because
                    // Location.distance cannot measure across worlds.
                    @Override
                    public void run() {
                        // 检查世界、距离和执行次数
                        if (!living.getWorld().equals(caster.getWorld()) || living.getLocation().distance(caster.getLocation()) > radius) {
                            cancel();
                            return;
                        }

                        // count is tested before it drops below zero, so numberCount + 1 spawns
                        // happen. With numberCount 2 and delayTicks 10, particles appear at ticks
                        // 0, 10 and 20, and the task cancels at tick 30.
                        if (count-- < 0) {
                            cancel();
                            return;
                        }

                        // The text left after removing every "Particle#" must be a Particle
                        // constant name, or Particle.valueOf throws. Five particles with zero
                        // offset and speed spawn in the caster's world, at a location RandomUtil
                        // picks from the caster and radius, not at the target.
                        if (particleName.contains("Particle#")){
                            Particle particle =Particle.valueOf(particleName.replace("Particle#", ""));
                            caster.getWorld().spawnParticle(particle, RandomUtil.getRandomLocation(caster, radius), 5,0,0,0,0);
                        }else {

                            // 创建一个新的粒子UUID
                            String particleUUID = UUID.randomUUID().toString();
                            // The DragonCore particle is bound to the target's UUID rather than
                            // the caster's, with a fixed last argument of 100 and a fresh id on
                            // every run.
                            PacketSender.addParticle(
                                    caster,
                                    particleName+".particle",
                                    particleUUID,
                                    entityUUID.toString(),
                                    "0,0,0",
                                    100
                            );
                        }


                    }
                }.runTaskTimer(SkillsMain.inst(), 0, delayTicks);
            }
        }
    }
