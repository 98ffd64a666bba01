/*
 * Builds the 破空闪击 skill. getSkillItemStack returns cost and cooldown for a given level with no
 * components. getSkillData reads the caster's level and physical damage attribute, schedules a
 * forward advance followed by one cone hit, and records the cooldown on the player's data.
 */
package com.velvinix.demonskills.skills.youling;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.component.particles.ParticlesComponent;
import com.velvinix.demonskills.component.projectile.ProjectileAdvanceComponent;
import com.velvinix.demonskills.core.Skill;
import com.velvinix.demonskills.data.PlayerData;
import com.velvinix.demonskills.manage.PlayerManager;
import com.velvinix.demonskills.target.ConeEnemiesSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.serverct.ersha.jd.AttributeAPI;

/**
 * 技能名：破空闪击
 *
 */
public class Skill_u7834u7a7au95eau51fb {
    private static final String skillName = "破空闪击";
    private static final double cooldownTime = 25.0;
    private static final double cdReducePerLevel = 1.6;
    /**
     * Level 6 gives 25 - 5 * 1.6 = 17 s. Level 7 would give 15.4 s and is raised to 16 s.
     */
    private static final double minCooldown = 16.0;
    /**
     * Has entries only for levels 3 to 8, so levels 1 and 2 cost the getOrDefault fallback of 1,
     * the same as levels 3 and 4.
     */
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();

    static {
        // 初始化技能等级对应的魔法消耗
        skillMagicMap.put(3, 1);
        skillMagicMap.put(4, 1);
        skillMagicMap.put(5, 2);
        skillMagicMap.put(6, 2);
        skillMagicMap.put(7, 3);
        skillMagicMap.put(8, 3);
    }

    // 获取技能图标用
    public static Skill getSkillItemStack(int skillLevel) {
        // 计算冷却时间（每级减少1.6秒，最低16秒）
        double realCooldown = Math.max(cooldownTime - (skillLevel - 1) * cdReducePerLevel, minCooldown);
        // 根据技能等级获取魔法值消耗
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);

        // Icon form: the level comes from the argument and there are no components.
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

        // 计算冷却时间（每级减少1.6秒，最低16秒）
        double realCooldown = Math.max(cooldownTime - (skillLevel - 1) * cdReducePerLevel, minCooldown);
        // 根据技能等级获取魔法值消耗
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);

        // Read once per call and used whole in the single hit, not split into fractions as in the
        // combo skills.
        double phyAtk = AttributeAPI.getAttrData(p).getAttributeRandomValue("物理伤害");

        // 计算伤害（0.2*等级*物攻+50+本身物攻）
        double dmg = 0.2 * skillLevel * phyAtk + 50.0 + phyAtk;

        // The animation starts at once with no duration given. At tick 10 the advance of 3.0 with
        // -0.1 runs and the stand animation and particles start. The full dmg lands on the cone at
        // tick 15, for example 210 for phyAtk 100 at level 3.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                1.2,
                Arrays.asList(
                        new PlayerAnimationComponent("破空闪击"),
                        new SoundComponent("破空闪击.ogg", 0.5F, 1F),
                        // 延迟0.5秒冲刺
                        new DelayComponent(10L, Arrays.asList(
                                new ProjectileAdvanceComponent(3.0, -0.1),
                                new StandAnimationComponent("@游灵剑技2", "youling_skill2", 1L, 17L, 0.1),
                                new ParticlesComponent(Particle.REDSTONE, 3, 1.5, 10),
                                // 延迟0.25秒造成伤害
                                new DelayComponent(5L, Arrays.asList(
                                        new DamageComponent(dmg, new ConeEnemiesSelector(4.0, 60.0))
                                ))
                        ))
                )
        );
        // The level-adjusted cooldown is recorded as soon as the skill is built.
        playerData.setCooldownData(skillName, realCooldown);
        return skill;
    }
}
