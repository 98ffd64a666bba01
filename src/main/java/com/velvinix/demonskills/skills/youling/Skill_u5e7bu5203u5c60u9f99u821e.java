/*
 * Builds the 幻刃屠龙舞 skill in a display form for a given level and an action form for a player. The
 * action form reads the caster's stored level and physical damage attribute. It then schedules a
 * 60-tick self-stun with staged cone attacks, a slow, continued damage and a vector push, and
 * stores the cooldown on the player's data. Cost comes from a level table, and cooldown from a
 * clamped linear formula.
 */
package com.velvinix.demonskills.skills.youling;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.PotionEffectComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.damage.DamageContinuedComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.component.effects.StunPlayerComponent;
import com.velvinix.demonskills.component.particles.ParticlesComponent;
import com.velvinix.demonskills.component.projectile.ProjectileVectorComponent;
import com.velvinix.demonskills.core.Skill;
import com.velvinix.demonskills.data.PlayerData;
import com.velvinix.demonskills.manage.PlayerManager;
import com.velvinix.demonskills.target.ConeEnemiesSelector;
import com.velvinix.demonskills.target.SelfSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.serverct.ersha.jd.AttributeAPI;

public class Skill_u5e7bu5203u5c60u9f99u821e {
    private static final String skillName = "幻刃屠龙舞";
    private static final double cooldownTime = 40.0;
    private static final double cdReducePerLevel = 1.6;
    /**
     * Level 7 gives 40 - 6 * 1.6 = 30.4 s. Level 8 gives 28.8 s, which the floor raises to 30 s.
     */
    private static final double minCooldown = 30.0;
    /**
     * Covers levels 1 to 8 with costs 1, 1, 2, 2, 3, 3, 4, 4. Any other level, such as 0 or 9,
     * costs the default of 1.
     */
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();

    static {
        // 初始化技能等级对应的魔法消耗
        skillMagicMap.put(1, 1);
        skillMagicMap.put(2, 1);
        skillMagicMap.put(3, 2);
        skillMagicMap.put(4, 2);
        skillMagicMap.put(5, 3);
        skillMagicMap.put(6, 3);
        skillMagicMap.put(7, 4);
        skillMagicMap.put(8, 4);
    }

    // 获取技能图标用
    public static Skill getSkillItemStack(int skillLevel) {
        // 计算减少的冷却时间（每级1.6秒，最大减少10秒）
        double realCooldown = Math.max(cooldownTime - (skillLevel - 1) * cdReducePerLevel, minCooldown);
        // 根据技能等级获取魔法值消耗
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);

        // Holds no components, so it only reports this level's cost and cooldown, computed as in
        // getSkillData.
        return new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                3.2,
                new ArrayList<>()
        );
    }

    // 获取技能动作用
    public static Skill getSkillData(Player p) {
        String playerID = p.getName();
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        PlayerData playerData = playerManager.getPlayerData(playerID);
        int skillLevel = playerData.getSkillLevel(skillName);

        // 计算减少的冷却时间（每级1.6秒，最大减少10秒）
        double realCooldown = Math.max(cooldownTime - (skillLevel - 1) * cdReducePerLevel, minCooldown);
        // 根据技能等级获取魔法值消耗
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);

        // Read once per call, so every hit and the continued damage in one cast use the same
        // value.
        double phyAtk = AttributeAPI.getAttrData(p).getAttributeRandomValue("物理伤害");

        // 计算伤害（0.2*等级*物攻+50+本身物攻）
        double dmg = 0.2 * skillLevel * phyAtk + 50.0 + phyAtk;

        // Ticks from the cast: the first wave and slow at 10, the second wave and continued damage
        // at 18, the Vector(0, 1, 0) component at 38, and the dmg * 0.6 hit at 41, all inside the
        // 60-tick stun. Direct hits add up to 0.2 + 0.2 + 0.6 = dmg; for dmg 210 that is 42, 42
        // and 126. The cone selector's first argument grows from 7.0 to 10 to 13.0.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                3.2,
                Arrays.asList(
                        new StunPlayerComponent(new SelfSelector(), 60L),
                        new PlayerAnimationComponent("幻刃屠龙舞", 60L),
                        new StandAnimationComponent("@游灵剑技6", "youling_skill6", 1L, 56L, 0.1),
                        // 延迟0.5秒释放技能
                        new DelayComponent(10L, Arrays.asList(
                                new SoundComponent("挥舞剑气1.ogg", 0.4F, 1F),
                                new DamageComponent(dmg * 0.2, new ConeEnemiesSelector(7.0, 90)),
                                new ParticlesComponent(Particle.SPELL_WITCH, 6, 2, 50, new ConeEnemiesSelector(7.0, 90)),
                                new PotionEffectComponent(PotionEffectType.SLOW, 50, 5, new ConeEnemiesSelector(10, 90)),
                                // 延迟0.4秒
                                new DelayComponent(8L, Arrays.asList(
                                        new DamageComponent(dmg * 0.2, new ConeEnemiesSelector(10, 90)),
                                        new SoundComponent("幻刃屠龙舞.ogg", 0.4F, 1F),
                                        new DamageContinuedComponent(dmg * 0.2, new ConeEnemiesSelector(10, 90), 5, 5L, 10.0),
                                        // 延迟1秒
                                        new DelayComponent(20L, Arrays.asList(
                                                new ProjectileVectorComponent(new Vector(0, 1, 0), 0.0, 1.0, 0.0, new ConeEnemiesSelector(10, 90)),
                                                // 延迟0.15秒
                                                new DelayComponent(3L, Arrays.asList(
                                                    new DamageComponent(dmg * 0.6, new ConeEnemiesSelector(13.0, 90))
                                                ))
                                        ))
                                ))
                        ))
                )
        );
        // Stored at build time using the level-adjusted value; level 3, for example, records 40 -
        // 3.2 = 36.8 s.
        playerData.setCooldownData(skillName, realCooldown);
        return skill;
    }
}
