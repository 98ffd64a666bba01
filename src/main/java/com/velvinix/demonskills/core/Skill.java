/*
 * Holds one skill's magic cost, its two cooldown values and an ordered list of components. Casting
 * runs each component against the caster, in list order.
 */
package com.velvinix.demonskills.core;

import com.velvinix.demonskills.api.SkillComponent;

import java.util.List;

import org.bukkit.entity.Player;

public class Skill {
    public final String name;
    public final int needMagic;
    public final double cooldownTime;
    public final double coreCooldown;
    private final List<SkillComponent> skillComponents;

    public Skill(String name, int needMagic, double cooldownTime, double coreCooldown, List<SkillComponent> skillComponents) {
        this.name = name;
        this.needMagic = needMagic;
        this.cooldownTime = cooldownTime;
        this.coreCooldown = coreCooldown;
        this.skillComponents = skillComponents;
    }

    /**
     * Runs the components one after another, with no magic or cooldown check in this method. An
     * empty list makes the cast do nothing.
     */
    public void cast(Player caster) {
        for (SkillComponent skillComponent : skillComponents) {
            skillComponent.execute(caster);
        }
    }
}
