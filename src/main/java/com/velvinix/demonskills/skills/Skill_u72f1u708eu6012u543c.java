/*
 * Builds the Skill for the "狱炎怒吼" roar, both as a display-only icon Skill and as a cast Skill. The
 * cast plays a roar with lava particles and a flame ring at once. After a delay it damages, slows
 * and marks with particles the enemies within 5 blocks. Cost and cooldown come from the level, and
 * damage comes from level and physical attack.
 */
package com.velvinix.demonskills.skills;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.PotionEffectComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.particles.CircleParticlesComponent;
import com.velvinix.demonskills.component.particles.ParticlesComponent;
import com.velvinix.demonskills.core.Skill;
import com.velvinix.demonskills.data.PlayerData;
import com.velvinix.demonskills.manage.PlayerManager;
import com.velvinix.demonskills.target.NearestEnemiesSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.serverct.ersha.jd.AttributeAPI;

/**
 * 狱炎怒吼技能类
 * 以自身为中心怒吼，烈焰环绕，伤害并减速周围敌人
 */
public class Skill_u72f1u708eu6012u543c {
    // 技能基础属性
    private static final String skillName = "狱炎怒吼";
    /**
     * The cooldown drops 1.5 seconds per level with a floor of 20. Level 5 gives 30 - 6 = 24,
     * level 7 gives 21, and level 8 would give 19.5, so it becomes 20.
     */
    private static final double cooldownTime = 30.0;        // 基础冷却时间(秒)
    private static final double cdReducePerLevel = 1.5;     // 每级减少的冷却时间(秒)
    private static final double minCooldown = 20.0;         // 最小冷却时间(秒)

    // 技能魔法消耗映射表：等级 -> 魔法消耗
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();

    static {
        // 初始化魔法消耗表
        skillMagicMap.put(1, 1);  // 1级消耗1魔法
        // Levels 1 to 8 cost level/2 rounded up, and any level not in the table falls back to 0.
        skillMagicMap.put(2, 1);  // 2级消耗1魔法
        skillMagicMap.put(3, 2);  // 3级消耗2魔法
        skillMagicMap.put(4, 2);  // 4级消耗2魔法
        skillMagicMap.put(5, 3);  // 5级消耗3魔法
        skillMagicMap.put(6, 3);  // 6级消耗3魔法
        skillMagicMap.put(7, 4);  // 7级消耗4魔法
        skillMagicMap.put(8, 4);  // 8级消耗4魔法
    }

    // 技能数据(图标用)
    public static Skill getSkillItemStack(int skillLevel) {
        // 计算实际冷却时间和魔法消耗
        double realCooldown = Math.max(cooldownTime - cdReducePerLevel * (skillLevel - 1), minCooldown);
        // A level outside the table, such as 9 or 10, is shown as costing 0.
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 0);

        // No components are attached, so this Skill only describes the skill and does nothing if
        // cast.
        return new Skill(skillName, realNeedMagic, realCooldown, 2.0, new ArrayList<>());
    }

    // 技能数据(释放用)
    public static Skill getSkillData(Player player) {
        // 获取玩家数据
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        // The PlayerData found by name supplies the level that every value below depends on.
        PlayerData playerData = playerManager.getPlayerData(player.getName());

        // 获取玩家技能等级
        int skillLevel = playerData.getSkillLevel(skillName);

        // 计算实际冷却时间和魔法消耗
        double realCooldown = Math.max(cooldownTime - cdReducePerLevel * (skillLevel - 1), minCooldown);
        // These are the same formulas as the icon method, so the values shown match the values
        // cast.
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 0);

        // 计算伤害（0.2*等级*物攻+50+本身物攻）
        double damageValue = AttributeAPI.getAttrData(player).getAttributeRandomValue("物理伤害");
        // Example: attack 80 at level 3 gives 0.2*3*80 + 50 + 80 = 178.
        double damage = 0.2 * skillLevel * damageValue + 50 + damageValue;

        // The damage, slow and hit particles each get their own NearestEnemiesSelector(5.0). Keep
        // the three radii equal so that the enemies slowed are the ones that were damaged.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                2.0,
                Arrays.asList(
                        // 怒吼
                        new SoundComponent("ENTITY_GENERIC_EXPLODE", 1f, 0.6f),
                        new ParticlesComponent(Particle.LAVA, 6, 2, 10),
                        // 烈焰环
                        new CircleParticlesComponent(Particle.LAVA, 2, 3, 36, 3),
                        new DelayComponent(5,
                                Arrays.asList(
                                        // 范围伤害并减速被击中的敌人
                                        new DamageComponent(damage, new NearestEnemiesSelector(5.0)),
                                        new PotionEffectComponent(PotionEffectType.SLOW, 60, 2, new NearestEnemiesSelector(5.0)),
                                        new ParticlesComponent(Particle.LAVA, 2, 1, 10, new NearestEnemiesSelector(5.0))
                                )
                        )
                )
        );

        // 设置技能冷却
        playerData.setCooldownData(skillName, realCooldown);
        // The cooldown is set as part of building the cast data, not when the effects finish.
        return skill;
    }
}
