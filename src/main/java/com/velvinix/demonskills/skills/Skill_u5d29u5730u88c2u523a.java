/*
 * Builds the Skill for the "崩地裂刺" spike attack in two forms. One form is a bare Skill for an icon,
 * with no effects. The other is a full Skill for a cast, with its damage computed from the
 * player's level and physical attack. Both forms derive cooldown and magic cost from the same
 * level rules, and the cast form also records the cooldown in PlayerData.
 */
package com.velvinix.demonskills.skills;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.particles.ParticlesComponent;
import com.velvinix.demonskills.component.projectile.ProjectileVectorComponent;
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
import org.bukkit.util.Vector;
import org.serverct.ersha.jd.AttributeAPI;

/**
 * 崩地裂刺技能类
 * 前方地面连续冒出地刺，分波造成伤害并将敌人挑飞
 */
public class Skill_u5d29u5730u88c2u523a {
    // 技能基础属性
    private static final String skillName = "崩地裂刺";
    /**
     * The cooldown falls by 1.2 seconds per level down to a floor of 16. At level 5 it is 25 -
     * 1.2*4 = 20.2. At level 9 it would be 15.4, so it is clamped to 16.
     */
    private static final double cooldownTime = 25.0;        // 基础冷却时间(秒)
    private static final double cdReducePerLevel = 1.2;     // 每级减少的冷却时间(秒)
    private static final double minCooldown = 16.0;         // 最小冷却时间(秒)

    // 技能魔法消耗映射表：等级 -> 魔法消耗
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();

    static {
        // 初始化魔法消耗表
        skillMagicMap.put(1, 1);  // 1级消耗1魔法
        // The table covers levels 1 to 8 only, and the cost is level/2 rounded up.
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
        // Any level missing from the table, such as 0 or 9, costs 0 magic instead of failing.
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 0);

        // The component list is empty, so this Skill only carries the name, cost and cooldown for
        // display and has no effect if cast.
        return new Skill(skillName, realNeedMagic, realCooldown, 1.5, new ArrayList<>());
    }

    // 技能数据(释放用)
    public static Skill getSkillData(Player player) {
        // 获取玩家数据
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        // This reads the level from the player's stored data, so the result follows whatever level
        // PlayerData holds at call time.
        PlayerData playerData = playerManager.getPlayerData(player.getName());

        // 获取玩家技能等级
        int skillLevel = playerData.getSkillLevel(skillName);

        // 计算实际冷却时间和魔法消耗
        double realCooldown = Math.max(cooldownTime - cdReducePerLevel * (skillLevel - 1), minCooldown);
        // The cost and cooldown are computed the same way as for the icon, so the icon and the
        // cast agree for the same level.
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 0);

        // 计算伤害（0.2*等级*物攻+50+本身物攻）
        double damageValue = AttributeAPI.getAttrData(player).getAttributeRandomValue("物理伤害");
        // Example: attack 100 at level 5 gives 0.2*5*100 + 50 + 100 = 250. Each wave then deals
        // 0.3 of that, which is 75.
        double damage = 0.2 * skillLevel * damageValue + 50 + damageValue;

        // The opening sound plays at once, and the cone effects only run after the outer delay.
        // Each cone effect builds its own ConeEnemiesSelector with range 6.0 and angle 120.0, so
        // changing the area means editing all three.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                1.5,
                Arrays.asList(
                        new SoundComponent("ENTITY_GENERIC_EXPLODE", 1f, 1.2f),
                        new DelayComponent(5,
                                Arrays.asList(
                                        // 地刺挑飞前方敌人
                                        new ProjectileVectorComponent(new Vector(0, 0.8, 0), 0, 0.8, 0, new ConeEnemiesSelector(6.0, 120.0)),
                                        new ParticlesComponent(Particle.CRIT, 4, 1, 20, new ConeEnemiesSelector(6.0, 120.0)),
                                        // 三波地刺，每波间隔8tick，每波30%伤害
                                        new DamageComponent(damage * 0.3, new ConeEnemiesSelector(6.0, 120.0), false, 3, 8),
                                        new DelayComponent(8,
                                                Arrays.asList(
                                                        new SoundComponent("ENTITY_GENERIC_EXPLODE", 1f, 1.2f)
                                                )
                                        )
                                )
                        )
                )
        );

        // 设置技能冷却
        playerData.setCooldownData(skillName, realCooldown);
        // The cooldown was written into PlayerData just above, so calling getSkillData starts the
        // cooldown even if the caller then drops the skill. Call it only for a real cast.
        return skill;
    }
}
