/*
 * Applies one potion effect, built from effectType, ticks and level, either to the caster or to
 * selected targets. The target selector defaults to a new SelfSelector, and it decides which
 * branch execute takes.
 */
package com.velvinix.demonskills.component;

import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;
import com.velvinix.demonskills.target.SelfSelector;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** 药水效果施加技能组件 */
public class PotionEffectComponent implements SkillComponent {

    private final PotionEffectType effectType;
    private final int ticks;
    private final int level;
    /**
     * Only the four-argument constructor replaces this default.
     */
    private TargetSelector targetSelector = new SelfSelector();

    public PotionEffectComponent(PotionEffectType effectType, int ticks, int level) {
        this.effectType = effectType;
        this.ticks = ticks;
        this.level = level;
    }

    public PotionEffectComponent(PotionEffectType effectType, int ticks, int level, TargetSelector targetSelector) {
        this.effectType = effectType;
        this.ticks = ticks;
        this.level = level;
        this.targetSelector = targetSelector;
    }

    @Override
    public void execute(Player caster) {
        // When the selector equals a fresh SelfSelector, the effect goes straight to the caster
        // and selectTargets is never called. Any other selector is asked for targets, and only the
        // living entities among them get the effect.
        if (targetSelector.equals(new SelfSelector())) {
            caster.addPotionEffect(new PotionEffect(effectType, ticks, level, true, true));
        }
        else {
            for (Entity entity : targetSelector.selectTargets(caster)) {
                if (entity instanceof LivingEntity) {
                    LivingEntity living = (LivingEntity) entity;
                    // The two true flags are the ambient and particles arguments of PotionEffect.
                    // level is the amplifier, so 0 is the first level.
                    living.addPotionEffect(new PotionEffect(effectType, ticks, level, true, true));
                }
            }
        }
    }
}
