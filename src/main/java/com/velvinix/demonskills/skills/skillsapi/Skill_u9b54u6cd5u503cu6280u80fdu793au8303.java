/*
 * Builds the 逐风三式 skill in two forms that share one level formula. getSkillItemStack takes a level
 * and returns only cost and cooldown for display. getSkillData looks up the caster's stored level,
 * reads their physical damage attribute, schedules three timed cone hits and records the cooldown
 * on the player's data. Only getSkillData writes any state.
 */
package com.velvinix.demonskills.skills.skillsapi;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.core.Skill;
import com.velvinix.demonskills.data.PlayerData;
import com.velvinix.demonskills.manage.PlayerManager;
import com.velvinix.demonskills.target.ConeEnemiesSelector;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.serverct.ersha.jd.AttributeAPI;

public class Skill_u9b54u6cd5u503cu6280u80fdu793au8303 {
    private static final String skillName = "逐风三式";
    private static final double cooldownTime = 20.0;
    private static final int needMagic = 10;
    /**
     * Worked case: level 8 gives 20 - 7 * 2.6 = 1.8 s, while level 9 would give -0.8 s, so the 1.3
     * s floor takes over.
     */
    private static final double cdReducePerLevel = 2.6;
    /**
     * Cost has no cap: level 1 costs 10, and level 3 costs 10 + 2 * 4 = 18.
     */
    private static final int mpIncreasePerLevel = 4;
    private static final double minCooldown = 1.3;

    // 获取技能图标用
    public static Skill getSkillItemStack(int skillLevel) {
        // 计算减少的冷却时间（每级2.6秒，最低1.3秒）
        double realCooldown = Math.max(cooldownTime - (skillLevel - 1) * cdReducePerLevel, minCooldown);
        // 计算魔法值消耗（每级增加4点）
        int realNeedMagic = needMagic + (skillLevel - 1) * mpIncreasePerLevel;

        // Same formulas as getSkillData, but the level comes from the argument and the component
        // list is empty, so the result carries figures only.
        return new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                1.5,
                new ArrayList<>()
        );
    }

    // 获取技能动作用
    public static Skill getSkillData(Player p) {
        String playerID = p.getName();
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        PlayerData playerData = playerManager.getPlayerData(playerID);
        // Levels are looked up by skillName, so that string must match the key under which the
        // level was stored.
        int skillLevel = playerData.getSkillLevel(skillName);

        // 计算减少的冷却时间（每级2.6秒，最低1.3秒）
        double realCooldown = Math.max(cooldownTime - (skillLevel - 1) * cdReducePerLevel, minCooldown);
        // 计算魔法值消耗（每级增加4点）
        int realNeedMagic = needMagic + (skillLevel - 1) * mpIncreasePerLevel;

        // Read once per call, so all three hits of one cast share this value.
        double phyAtk = AttributeAPI.getAttrData(p).getAttributeRandomValue("物理伤害");

        // 计算伤害（0.2*等级*物攻+50+本身物攻）
        double dmg = 0.2 * skillLevel * phyAtk + 50.0 + phyAtk;

        // Hits land at ticks 5, 10 and 15, each dmg * 0.2 on the same cone selector, so a full
        // combo deals 60% of dmg. For example, phyAtk 100 at level 3 gives dmg 210 and 42 per hit.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                1.5,
                Arrays.asList(
                        new PlayerAnimationComponent("逐风三式", 25L),
                        new StandAnimationComponent("@游灵剑技1", "youling_skill1", 1L, 25L, 0.1),
                        new SoundComponent("宝剑挥舞.ogg", 0.4f, 1.0f),
                        // 延时0.25秒
                        new DelayComponent(5L, Arrays.asList(
                                        new DamageComponent(dmg * 0.2, new ConeEnemiesSelector(6.5, 45.0)),
                                        new SoundComponent("宝剑挥舞.ogg", 0.4f, 1.0f),
                                        // 延时0.25秒
                                        new DelayComponent(5L, Arrays.asList(
                                                new DamageComponent(dmg * 0.2, new ConeEnemiesSelector(6.5, 45.0)),
                                                new SoundComponent("宝剑挥舞.ogg", 0.4f, 1.0f),
                                                // 延时0.25秒
                                                new DelayComponent(5L, Arrays.asList(
                                                        new DamageComponent(dmg * 0.2, new ConeEnemiesSelector(6.5, 45.0)),
                                                        new SoundComponent("宝剑挥舞.ogg", 0.4f, 1.0f)
                                                ))
                                        ))
                                )
                        )
                )
        );
        // The cooldown is stored when the skill is built, before any component runs, and it uses
        // the level-adjusted value.
        playerData.setCooldownData(skillName, realCooldown);
        return skill;
    }
}
