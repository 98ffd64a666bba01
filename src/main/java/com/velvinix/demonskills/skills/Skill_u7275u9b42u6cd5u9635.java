/*
 * Builds the Skill for the "牵魂法阵" circle, both as an icon-only Skill and as a cast Skill. The cast
 * draws two particle circles, pulls nearby enemies toward the player, and after a delay applies
 * repeated damage to enemies close by. The cost and cooldown come from the level, and the damage
 * comes from level and physical attack.
 */
package com.velvinix.demonskills.skills;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageContinuedComponent;
import com.velvinix.demonskills.component.particles.CircleParticlesComponent;
import com.velvinix.demonskills.component.particles.RotatingCircle;
import com.velvinix.demonskills.component.projectile.ProjectilePullComponent;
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
import org.serverct.ersha.jd.AttributeAPI;

/**
 * 牵魂法阵技能类
 * 脚下展开法阵，将周围敌人拉向自身并持续造成伤害
 */
public class Skill_u7275u9b42u6cd5u9635 {
    // 技能基础属性
    private static final String skillName = "牵魂法阵";
    /**
     * The cooldown drops 2 seconds per level with a floor of 25. Level 5 gives 40 - 8 = 32, and
     * level 9 would give 24, so it becomes 25.
     */
    private static final double cooldownTime = 40.0;        // 基础冷却时间(秒)
    private static final double cdReducePerLevel = 2.0;     // 每级减少的冷却时间(秒)
    private static final double minCooldown = 25.0;         // 最小冷却时间(秒)

    // 技能魔法消耗映射表：等级 -> 魔法消耗
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();

    static {
        // 初始化魔法消耗表
        skillMagicMap.put(1, 1);  // 1级消耗1魔法
        // Cost is level/2 rounded up for levels 1 to 8, and 0 for levels missing from the table.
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
        // Unknown levels map to a cost of 0.
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 0);

        // The empty component list makes this Skill display-only.
        return new Skill(skillName, realNeedMagic, realCooldown, 3.0, new ArrayList<>());
    }

    // 技能数据(释放用)
    public static Skill getSkillData(Player player) {
        // 获取玩家数据
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        // The level, cost and cooldown all depend on the PlayerData found by the player's name.
        PlayerData playerData = playerManager.getPlayerData(player.getName());

        // 获取玩家技能等级
        int skillLevel = playerData.getSkillLevel(skillName);

        // 计算实际冷却时间和魔法消耗
        double realCooldown = Math.max(cooldownTime - cdReducePerLevel * (skillLevel - 1), minCooldown);
        // The same cost and cooldown formulas are used as for the icon, so the two stay in step.
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 0);

        // 计算伤害（0.2*等级*物攻+50+本身物攻）
        double damageValue = AttributeAPI.getAttrData(player).getAttributeRandomValue("物理伤害");
        // Attack 100 at level 5 gives 250. Each tick of the continued damage is 0.2 of that, which
        // is 50.
        double damage = 0.2 * skillLevel * damageValue + 50 + damageValue;

        // The pull reaches out to 8.0 but the damage only reaches 6.0. Because the pull runs first
        // and the damage only after the delay, enemies dragged in from between 6 and 8 can be
        // inside the damage radius by the time it starts.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                3.0,
                Arrays.asList(
                        new SoundComponent("ENTITY_ENDERDRAGON_FLAP", 1f, 0.8f),
                        // 法阵
                        new CircleParticlesComponent(Particle.SPELL_WITCH, 2, 4, 36, 12),
                        new RotatingCircle(Particle.PORTAL, 3, 60),
                        // 牵引周围敌人
                        new ProjectilePullComponent(0.6, 0.1, new NearestEnemiesSelector(8.0)),
                        new DelayComponent(10,
                                Arrays.asList(
                                        // 持续伤害，5次每次20%伤害，间隔10tick
                                        new DamageContinuedComponent(damage * 0.2, new NearestEnemiesSelector(6.0), 5, 10, 10.0)
                                )
                        )
                )
        );

        // 设置技能冷却
        playerData.setCooldownData(skillName, realCooldown);
        // The cooldown was stored just before this return, so building the cast data counts as
        // using the skill.
        return skill;
    }
}
