/*
 * Deals repeated damage over time. Each living entity the selector returns at cast time gets its
 * own repeating task that damages it every delayTicks. A target's task stops once it has taken
 * numberCount hits, or earlier when the target is farther than radius from the caster (10 by
 * default).
 */
package com.velvinix.demonskills.component.damage;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/** 持续伤害的伤害/回复的技能组件 */
public class DamageContinuedComponent implements SkillComponent {

    private final double hurtValue;
    private final TargetSelector selector;
    private final int numberCount;
    private final long delayTicks;
    private double radius = 10.0;

    public DamageContinuedComponent(double hurtValue, TargetSelector selector, int numberCount, long delayTicks) {
        this.hurtValue = hurtValue;
        this.selector = selector;
        this.numberCount = numberCount;
        this.delayTicks = delayTicks;
    }

    public DamageContinuedComponent(double hurtValue, TargetSelector selector, int numberCount, long delayTicks,double radius) {
        this.hurtValue = hurtValue;
        this.selector = selector;
        this.numberCount = numberCount;
        this.delayTicks = delayTicks;
        this.radius = radius;
    }

    @Override
    public void execute(Player caster){
        // Targets are chosen once here, so entities that come into range later are not added.
        for (Entity target :this.selector.selectTargets(caster)){
            if (!(target instanceof LivingEntity)){
                continue;
            }
            LivingEntity living = (LivingEntity) target;
            new BukkitRunnable() {
                int count = numberCount;
                // Each run checks range first, then the hit count, then deals damage. The world
                // comparison is evaluated before distance, because Bukkit refuses to measure
                // distance across worlds.
                @Override
                public void run() {
                    // Leaving the radius, or the caster's world, ends that target's damage for good,
                    // even if it comes back.
                    if (!living.getWorld().equals(caster.getWorld()) || living.getLocation().distance(caster.getLocation()) > radius){
                        cancel();
                        return;
                    }
                    // count starts at numberCount and the first run is immediate. With numberCount
                    // 3 and delayTicks 20, damage lands at ticks 0, 20 and 40, and the task
                    // cancels at tick 60. A numberCount of 0 or less cancels on the first run.
                    if (count-- <= 0) {
                        cancel();
                        return;
                    }
                    living.damage(hurtValue,caster);
                }
            }.runTaskTimer(SkillsMain.inst(), 0, delayTicks);
        }
    }
}
