package com.velvinix.demonskills.skills.attack;

import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.component.projectile.ProjectileAdvanceComponent;
import com.velvinix.demonskills.core.Skill;

import java.util.Arrays;

/**
 * 普通攻击技能集合
 * 包含四个普通攻击技能
 */
public class Skill_u666eu901au653bu51fb {
    /**
     * Every attack variant shares this name, cooldown and cost. If cooldowns are tracked by name,
     * the four variants share one cooldown.
     */
    private static final String skillName = "普通攻击";
    /**
     * Cooldown in seconds, matching the unit of the other skills in this set.
     */
    private static final double cooldownTime = 1.0;
    /**
     * A flat cost with no level scaling. It is the same for all four variants.
     */
    private static final int needMagic = 10;
    
    /**
     * 普通攻击技能1
     */
    public static Skill getAttack1() {
        // The animation length of 25 ticks is passed to both the player and stand animations, so
        // they end together. The 1-tick delay before the advance lets the animation start before
        // the player moves.
        return new Skill(
            skillName,
            needMagic,
            cooldownTime,
            0.2,
            Arrays.asList(
                new SoundComponent("挥舞.ogg", 0.6f, 1.0f),
                new PlayerAnimationComponent("youling_attack1", 25L),
                new StandAnimationComponent("@游灵普通攻击", "youling_attack1", 1L, 25L, 0.1),
                new DelayComponent(1L,
                    Arrays.asList(
                        new ProjectileAdvanceComponent(0.1, 0)
                    )
                )
            )
        );
    }
    
    /**
     * 普通攻击技能2
     */
    public static Skill getAttack2() {
        // Same structure as attack 1, but the animation length is 31 ticks. Both animation
        // components must keep the same length.
        return new Skill(
            skillName,
            needMagic,
            cooldownTime,
            0.2,
            Arrays.asList(
                new SoundComponent("挥舞.ogg", 0.6f, 1.0f),
                new PlayerAnimationComponent("youling_attack2", 31L),
                new StandAnimationComponent("@游灵普通攻击", "youling_attack2", 1L, 31L, 0.1),
                new DelayComponent(1L,
                    Arrays.asList(
                        new ProjectileAdvanceComponent(0.1, 0)
                    )
                )
            )
        );
    }
    
    /**
     * 普通攻击技能3
     */
    public static Skill getAttack3() {
        // The animation is 18 ticks, and the swing sound pitch is raised to 1.2 to tell this
        // variant apart.
        return new Skill(
            skillName,
            needMagic,
            cooldownTime,
            0.2,
            Arrays.asList(
                new SoundComponent("挥舞.ogg", 0.6f, 1.2f),
                new PlayerAnimationComponent("youling_attack3", 18L),
                new StandAnimationComponent("@游灵普通攻击", "youling_attack3", 1L, 18L, 0.1),
                new DelayComponent(1L,
                    Arrays.asList(
                        new ProjectileAdvanceComponent(0.1, 0)
                    )
                )
            )
        );
    }
    
    /**
     * 普通攻击技能4
     */
    public static Skill getAttack4() {
        // The animation is 23 ticks, and the pitch is 1.4, the highest of the four variants.
        return new Skill(
            skillName,
            needMagic,
            cooldownTime,
            0.2,
            Arrays.asList(
                new SoundComponent("挥舞.ogg", 0.6f, 1.4f),
                new PlayerAnimationComponent("youling_attack4", 23L),
                new StandAnimationComponent("@游灵普通攻击", "youling_attack4", 1L, 23L, 0.1),
                new DelayComponent(1L,
                    Arrays.asList(
                        new ProjectileAdvanceComponent(0.1, 0)
                    )
                )
            )
        );
    }
}
