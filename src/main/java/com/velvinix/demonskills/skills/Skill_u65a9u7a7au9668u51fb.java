/*
 * Builds the Skill for the "斩空陨击" leap and smash, both as a bare icon Skill and as a full cast
 * Skill. The cast launches the player upward, then after a delay turns on fall immunity and drives
 * them down. After a second delay it deals damage and throws up smoke around the landing point.
 * The fall immunity works through the "anti_fall" cooldown that the fall-damage listener checks.
 */
package com.velvinix.demonskills.skills;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.CdTimeComponent;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.particles.DiscParticlesComponent;
import com.velvinix.demonskills.component.particles.ParticlesComponent;
import com.velvinix.demonskills.component.projectile.ProjectileAdvanceComponent;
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
 * 斩空陨击技能类
 * 跃起后向下猛击，落地造成范围伤害并扬起尘土
 */
public class Skill_u65a9u7a7au9668u51fb {
    // 技能基础属性
    private static final String skillName = "斩空陨击";
    /**
     * The cooldown drops 2 seconds per level to a floor of 30. Level 5 gives 45 - 8 = 37, and
     * level 9 would give 29, so it becomes 30.
     */
    private static final double cooldownTime = 45.0;        // 基础冷却时间(秒)
    private static final double cdReducePerLevel = 2.0;     // 每级减少的冷却时间(秒)
    private static final double minCooldown = 30.0;         // 最小冷却时间(秒)

    // 技能魔法消耗映射表：等级 -> 魔法消耗
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();

    static {
        // 初始化魔法消耗表
        skillMagicMap.put(1, 1);  // 1级消耗1魔法
        // Levels 1 to 8 cost level/2 rounded up, and any other level falls back to 0.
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
        // A level outside 1 to 8 gives a cost of 0 rather than an error.
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 0);

        // With no components this Skill is for display only. The fourth argument must match the
        // value used in getSkillData.
        return new Skill(skillName, realNeedMagic, realCooldown, 2.5, new ArrayList<>());
    }

    // 技能数据(释放用)
    public static Skill getSkillData(Player player) {
        // 获取玩家数据
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        // The player's data is looked up by name, and the level read from it drives the cost,
        // cooldown and damage below.
        PlayerData playerData = playerManager.getPlayerData(player.getName());

        // 获取玩家技能等级
        int skillLevel = playerData.getSkillLevel(skillName);

        // 计算实际冷却时间和魔法消耗
        double realCooldown = Math.max(cooldownTime - cdReducePerLevel * (skillLevel - 1), minCooldown);
        // The icon method uses the same formulas, so the displayed cost and cooldown match the
        // cast.
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 0);

        // 计算伤害（100+物攻*1.3*等级）
        double damageValue = AttributeAPI.getAttrData(player).getAttributeRandomValue("物理伤害");
        // Unlike the other skills, the attack here is scaled by 1.3 per level with a flat 100
        // added, and the raw attack is not added again. Attack 100 at level 5 gives 100 +
        // 100*1.3*5 = 750.
        double damage = 100 + damageValue * 1.3 * skillLevel;

        // The order is the point of this skill. Fall immunity is only set at the start of the
        // dive, not at launch, and the damage and smoke come only after the extra 4-unit delay,
        // around the player's landing position. If the landing comes after the "anti_fall" window
        // ends, fall damage applies again.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                2.5,
                Arrays.asList(
                        // 跃起
                        new ProjectileAdvanceComponent(0.2, 0.8),
                        new SoundComponent("ENTITY_ENDERDRAGON_FLAP", 1, 1),
                        new ParticlesComponent(Particle.CRIT, 4, 1.5, 10),
                        new DelayComponent(12,
                                Arrays.asList(
                                        // 下砸，落地前免除摔落伤害
                                        new CdTimeComponent("anti_fall", 500),
                                        new ProjectileAdvanceComponent(0.3, -1.5),
                                        new DelayComponent(4,
                                                Arrays.asList(
                                                        new SoundComponent("ENTITY_GENERIC_EXPLODE", 1f, 1f),
                                                        new DamageComponent(damage, new NearestEnemiesSelector(5.0)),
                                                        //尘土飞扬
                                                        new DiscParticlesComponent(Particle.SMOKE_LARGE, 1, 20)
                                                )
                                        )
                                )
                        )
                )
        );

        // 设置技能冷却
        playerData.setCooldownData(skillName, realCooldown);
        // The cooldown is recorded as a side effect of building the cast data, so getSkillData
        // must only be called for an actual cast.
        return skill;
    }
}
