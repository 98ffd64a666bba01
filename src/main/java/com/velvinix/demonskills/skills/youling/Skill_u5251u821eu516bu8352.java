/*
 * Builds the 剑舞八荒 skill in a display form for a given level and an action form for a player. The
 * action form reads the caster's stored level and physical damage attribute, then builds a
 * self-stun with four nearest-enemy hits. It also stores the cooldown on the player's data. Cost
 * comes from a level table rather than a formula.
 */
package com.velvinix.demonskills.skills.youling;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.component.effects.StunPlayerComponent;
import com.velvinix.demonskills.component.particles.ParticlesComponent;
import com.velvinix.demonskills.core.Skill;
import com.velvinix.demonskills.data.PlayerData;
import com.velvinix.demonskills.manage.PlayerManager;
import com.velvinix.demonskills.target.NearestEnemiesSelector;
import com.velvinix.demonskills.target.SelfSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.serverct.ersha.jd.AttributeAPI;

public class Skill_u5251u821eu516bu8352 {
    private static final String skillName = "剑舞八荒";
    private static final double cooldownTime = 25.0;
    private static final double cdReducePerLevel = 1.2;
    /**
     * Losing 1.2 s per level above 1, level 5 gives 25 - 4 * 1.2 = 20.2 s and level 6 would give
     * 19 s, so from level 6 on the 20 s floor holds.
     */
    private static final double minCooldown = 20.0;
    /**
     * Maps level to mana cost. Keys run from 2 to 8, so level 1, or any level outside that range,
     * falls back to the getOrDefault value of 1.
     */
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();

    static {
        // 初始化技能等级对应的魔法消耗
        skillMagicMap.put(2, 1);
        skillMagicMap.put(3, 1);
        skillMagicMap.put(4, 2);
        skillMagicMap.put(5, 2);
        skillMagicMap.put(6, 3);
        skillMagicMap.put(7, 3);
        skillMagicMap.put(8, 4);
    }

    // 获取技能图标用
    public static Skill getSkillItemStack(int skillLevel) {
        // 计算减少的冷却时间（每级1.2秒，最大减少5秒）
        double realCooldown = Math.max(cooldownTime - (skillLevel - 1) * cdReducePerLevel, minCooldown);
        // 根据技能等级获取魔法值消耗
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);

        // Uses the same cooldown and cost rules as getSkillData with an empty component list, so
        // it only reports figures for the icon.
        return new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                1.2,
                new ArrayList<>()
        );
    }

    // 获取技能动作用
    public static Skill getSkillData(Player p) {
        String playerID = p.getName();
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        PlayerData playerData = playerManager.getPlayerData(playerID);
        int skillLevel = playerData.getSkillLevel(skillName);

        // 计算减少的冷却时间（每级1.2秒，最大减少5秒）
        double realCooldown = Math.max(cooldownTime - (skillLevel - 1) * cdReducePerLevel, minCooldown);
        // 根据技能等级获取魔法值消耗
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);

        // Read once per call, so all four hits in one cast use the same value.
        double phyAtk = AttributeAPI.getAttrData(p).getAttributeRandomValue("物理伤害");

        // 计算伤害（0.2*等级*物攻+50+本身物攻）
        double dmg = 0.2 * skillLevel * phyAtk + 50.0 + phyAtk;

        // Stun and animations last 20 ticks. The four hits land at ticks 4, 8, 12 and 16, since
        // each delay counts from its parent, so all of them fall inside the stun and together deal
        // 4 * 0.2 = 80% of dmg. The END_ROD particles fire with the third hit.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                1.2,
                Arrays.asList(
                        // 僵直1秒
                        new StunPlayerComponent(new SelfSelector(), 20L),
                        new PlayerAnimationComponent("剑舞八荒", 20L),
                        new StandAnimationComponent("@游灵剑技4", "youling_skill4", 1L, 20L, 0.1),
                        new SoundComponent("刀飞舞.ogg", 0.4F, 1F),
                        // 延迟0.2秒
                        new DelayComponent(4L, Arrays.asList(
                                // 每段0.2秒
                                new DamageComponent(dmg * 0.2, new NearestEnemiesSelector(8)),
                                new DelayComponent(4L, Arrays.asList(
                                        new DamageComponent(dmg * 0.2, new NearestEnemiesSelector(8)),
                                        new DelayComponent(4L, Arrays.asList(
                                                new DamageComponent(dmg * 0.2, new NearestEnemiesSelector(8)),
                                                new ParticlesComponent(Particle.END_ROD, 6, 2, 10),
                                                new DelayComponent(4L, Arrays.asList(
                                                        new DamageComponent(dmg * 0.2, new NearestEnemiesSelector(8))
                                                ))
                                        ))
                                ))
                        ))
                )
        );
        // The cooldown is tied to building the action data, not to the components finishing.
        playerData.setCooldownData(skillName, realCooldown);
        return skill;
    }
}
