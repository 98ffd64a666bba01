package com.velvinix.demonskills.skills.skillsapi;

import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.component.projectile.ProjectileAdvanceComponent;
import com.velvinix.demonskills.core.Skill;

import java.util.Arrays;

/**
 * 前翻滚技能类
 * 负责技能的配置和组件构建
 */
public class Skill_u524du7ffbu6eda {
    // 技能基础属性
    private static final String skillName = "翻滚";
    /**
     * Shares the name "翻滚" with the right roll. If cooldowns are tracked by name, the two rolls
     * block each other.
     */
    private static final double cooldownTime = 5.0;        // 基础冷却时间(秒)
    /**
     * A flat cost. This skill has no level table.
     */
    private static final int needMagic = 10;               // 魔法消耗
    
    /**
     * 获取技能实例
     */
    public static Skill getSkillData() {
        // The sound plays first. After 4 ticks the 16-tick animations start, and 1 tick after that
        // the forward dash runs, so the motion begins just after the animation.
        Skill skill = new Skill(
            skillName,
            needMagic,
            cooldownTime,
            1,
            Arrays.asList(
                // 音效
                new SoundComponent("翻滚音效.ogg", 0.8f, 1.0f),
                
                // 延迟4tick开始动画和实际位移
                new DelayComponent(4,
                    Arrays.asList(
                        // 动画
                        new PlayerAnimationComponent("动作_前翻滚", 16L),
                        new StandAnimationComponent("@特效_前翻滚", "idle", 1L, 16L, 0.1),
                        
                        // 延迟1tick后进行位移
                        new DelayComponent(1,
                            Arrays.asList(
                                // 向前冲刺
                                new ProjectileAdvanceComponent(1.5, 0.15)
                            )
                        )
                    )
                )
            )
        );
        
        // Unlike the leveled skills, this method does not record a cooldown.
        return skill;
    }
}
