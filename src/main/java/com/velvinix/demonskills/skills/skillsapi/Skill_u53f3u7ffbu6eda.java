package com.velvinix.demonskills.skills.skillsapi;

import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.component.projectile.ProjectileAroundComponent;
import com.velvinix.demonskills.core.Skill;

import java.util.Arrays;

/**
 * 右翻滚技能类
 * 负责技能的配置和组件构建
 */
public class Skill_u53f3u7ffbu6eda {
    // 技能基础属性
    private static final String skillName = "翻滚";
    /**
     * Uses the same name as the forward roll, so name-keyed state is shared between the two.
     */
    private static final double cooldownTime = 5.0;        // 基础冷却时间(秒)
    /**
     * A flat cost with no level scaling.
     */
    private static final int needMagic = 10;               // 魔法消耗
    
    /**
     * 获取技能实例
     */
    public static Skill getSkillData() {
        // The same 4-tick and 1-tick timing as the forward roll, with a sideways move (false) in
        // place of the forward dash.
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
                        new PlayerAnimationComponent("动作_右翻滚", 16L),
                        new StandAnimationComponent("@特效_右翻滚", "idle", 1L, 16L, 0.1),
                        
                        // 延迟1tick后进行位移
                        new DelayComponent(1,
                            Arrays.asList(
                                // 侧向位移
                                new ProjectileAroundComponent(1.5, 0.15, false)
                            )
                        )
                    )
                )
            )
        );
        
        // No cooldown is written here. The caller must apply it if needed.
        return skill;
    }
}
