/*
 * Deals damage to the living entities a selector returns, once or as a series of hits spaced in
 * ticks. Each hit is its own scheduled task that calls the selector again, so later hits can land
 * on different targets than the first. Armor penetration replaces the normal damage call with a
 * direct cut to health.
 */
package com.velvinix.demonskills.component.damage;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/** 造成伤害/回复的技能组件 */
public class DamageComponent implements SkillComponent {

    private final double hurtValue;
    private final TargetSelector selector;
    /**
     * Defaults used by the shorter constructors: normal damage, one hit, and one tick between
     * hits.
     */
    private boolean armorPenetrate = false;
    private int numberCount = 1;
    private long delayTick = 1;


    public DamageComponent(double hurtValue, TargetSelector selector) {
        this.hurtValue = hurtValue;
        this.selector = selector;
    }

    public DamageComponent(double hurtValue, TargetSelector selector, boolean armorPenetrate) {
        this.hurtValue = hurtValue;
        this.selector = selector;
        this.armorPenetrate = armorPenetrate;
    }

    public DamageComponent(double hurtValue, TargetSelector selector, boolean armorPenetrate, int numberCount) {
        this.hurtValue = hurtValue;
        this.selector = selector;
        this.armorPenetrate = armorPenetrate;
        this.numberCount = numberCount;
    }

    public DamageComponent(double hurtValue, TargetSelector selector, boolean armorPenetrate, int numberCount, long delayTick) {
        this.hurtValue = hurtValue;
        this.selector = selector;
        this.armorPenetrate = armorPenetrate;
        this.numberCount = numberCount;
        this.delayTick = delayTick;
    }

    @Override
    public void execute(Player caster){
        // Hit i runs i * delayTick ticks after the cast. With numberCount 3 and delayTick 10, the
        // hits run at 0, 10 and 20 ticks. A numberCount of 0 or less schedules nothing.
        for (int i = 0; i<numberCount; i++) {
            Bukkit.getScheduler().runTaskLater(SkillsMain.inst(), () -> {
                for (Entity target : this.selector.selectTargets(caster)) {
                    if (!(target instanceof LivingEntity)) {
                        continue;
                    }
                    LivingEntity living = (LivingEntity) target;
                    if (!armorPenetrate) {
                        // Each hit also applies a further 1 damage from the caster after
                        // hurtValue.
                        living.damage(hurtValue, caster);
                        living.damage(1, caster);
                    } else {
                        double bloodVolume = living.getHealth();
                        // Health is lowered directly and floored at 0. For example, 20 health and
                        // hurtValue 5 leave 15, and then the extra 1 damage from the caster
                        // follows.
                        double newBloodVolume = Math.max(0.0, bloodVolume - hurtValue);
                        living.setHealth(newBloodVolume);
                        living.damage(1, caster);
                    }
                }
            }, i * delayTick);
        }
    }
}
