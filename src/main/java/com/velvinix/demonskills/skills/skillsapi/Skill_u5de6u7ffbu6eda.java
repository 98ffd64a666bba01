/*
 * Returns a fixed left-roll skill with the same shape as the back roll: a sound, then animations,
 * then movement. It differs only in the animation names and in using a ProjectileAroundComponent
 * with 1.5 in place of the advance. No player or level is read.
 */
package com.velvinix.demonskills.skills.skillsapi;

import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.component.projectile.ProjectileAroundComponent;
import com.velvinix.demonskills.core.Skill;

import java.util.Arrays;

/**
 * 技能名：左翻滚
 *
 */
public class Skill_u5de6u7ffbu6eda {
    private static final String skillName = "翻滚";
    private static final double cooldownTime = 5.0;
    private static final int needMagic = 10;

    public static Skill getSkillData() {
        // Timing in ticks: the sound plays at 0, the 16-tick animations start at 4, and the around
        // movement runs at 4 + 1 = 5, because each nested delay counts from when its parent list
        // runs.
        Skill skill = new Skill(
                skillName,
                needMagic,
                cooldownTime,
                1.0,
                Arrays.asList(
                        new SoundComponent("翻滚音效.ogg", 0.8F, 1F),
                        new DelayComponent(4L, Arrays.asList(
                                new PlayerAnimationComponent("动作_左翻滚", 16L),
                                new StandAnimationComponent("@特效_左翻滚", "idle", 1L, 16L, 0.1),
                                // 延时1gt执行位移
                                new DelayComponent(1L, Arrays.asList(
                                        new ProjectileAroundComponent(1.5, 0.15)
                                ))
                        ))
                )
        );

        return skill;
    }
}
