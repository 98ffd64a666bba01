package com.velvinix.demonskills.skills.skillsapi;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.CdTimeComponent;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.PotionEffectComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageContinuedComponent;
import com.velvinix.demonskills.component.particles.CircleParticlesComponent;
import com.velvinix.demonskills.component.particles.ParticlesComponent;
import com.velvinix.demonskills.component.projectile.ProjectileVectorComponent;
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
import org.bukkit.util.Vector;
import org.serverct.ersha.jd.AttributeAPI;

/**
 * A rise and slam skill. The player is launched upward, and 12 ticks later a lasting damage and
 * slow zone is applied around them.
 */
public class Skill_ZhongLiYaZhi {
    // 技能基础属性
    private static final String skillName = "重力压制";
    /**
     * Cooldown in seconds, reduced by 3 per level above 1 with a floor of 30. Level 8 gives 65 -
     * 21 = 44, so the floor is not reached within the table.
     */
    private static final double cooldownTime = 65;
    private static final double cdReducePerLevel = 3;
    private static final double minCooldown = 30;

    // 技能魔法消耗映射表：等级 -> 魔法消耗
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();

    static {
        // 初始化魔法消耗表
        skillMagicMap.put(1, 1);  // 1级消耗1魔法
        // Only levels 1 to 8 are listed. Others fall back to a cost of 0.
        skillMagicMap.put(2, 1);  // 2级消耗1魔法
        skillMagicMap.put(3, 2);  // 3级消耗2魔法
        skillMagicMap.put(4, 2);  // 4级消耗2魔法
        skillMagicMap.put(5, 3);  // 5级消耗3魔法
        skillMagicMap.put(6, 3);  // 6级消耗3魔法
        skillMagicMap.put(7, 4);  // 7级消耗4魔法
        skillMagicMap.put(8, 4);  // 8级消耗4魔法
    }

    // 技能数据
    public static Skill getSkillItemStack(int skillLevel) {
        // 计算实际冷却时间
        double realCooldown = Math.max(
                cooldownTime - cdReducePerLevel * (skillLevel - 1),
                minCooldown
        );

        // 获取实际魔法消耗
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 0);

        // Returns only cost and cooldown data, with no effects and no cooldown recorded.
        return new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                2,
                new ArrayList<>()
                );
    }

    /**
     * As with the other skills, calling this method writes the cooldown into the player's data.
     */
    public static Skill getSkillData(Player player) {
        // 获取玩家数据
        String playerName = player.getName();
        // Player data is looked up by name, so it must already exist for that player.
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        PlayerData playerData = playerManager.getPlayerData(playerName);

        // 获取玩家技能等级
        int skillLevel = playerData.getSkillLevel(skillName);

        // 计算实际冷却时间
        double realCooldown = Math.max(
                cooldownTime - cdReducePerLevel * (skillLevel - 1),
                minCooldown
        );

        // 获取实际魔法消耗
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 0);

        // 计算伤害值
        double damageValue = AttributeAPI.getAttrData(player).getAttributeRandomValue("物理伤害");
        // Same formula as 爆火龙疾: 100 + roll * 1.3 * level. This value is handed to the continuous
        // damage component rather than dealt once.
        double damage = 100 + damageValue * 1.3 * skillLevel;

        // The anti_fall marker is set when the player lands, 12 ticks after the launch. The slow
        // and particle components reuse the same 5.0 radius as the damage so that they affect the
        // same enemies.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                2,
                Arrays.asList(
                        //上升
                        new ProjectileVectorComponent(new Vector(0,0.5,0),0,0.5,0),
                        new SoundComponent("ENTITY_BAT_TAKEOFF",1,1),
                        new ParticlesComponent(Particle.CRIT,6,2,30),
                        new DelayComponent(12,
                                Arrays.asList(
                                        new CdTimeComponent("anti_fall",500),
                                        new SoundComponent("ENTITY_GENERIC_EXPLODE",1,1.2f),
                                        new ParticlesComponent(Particle.LAVA,8,1,2),
                                        //地面圆
                                        new CircleParticlesComponent(Particle.SPELL_WITCH,2,2,36,3),
                                        new CircleParticlesComponent(Particle.SPELL_WITCH,2,3,36,3),
                                        new CircleParticlesComponent(Particle.SPELL_WITCH,2,4,36,3),
                                        //持续伤害
                                        new DamageContinuedComponent(damage,new NearestEnemiesSelector(5),5,4,5),
                                        new PotionEffectComponent(PotionEffectType.SLOW,20,4,new NearestEnemiesSelector(5.0)),
                                        new ParticlesComponent(Particle.PORTAL,6,2,60,new NearestEnemiesSelector(5.0))
                                )
                        )
                )
        );

        // 设置技能冷却
        playerData.setCooldownData(skillName, realCooldown);

        // The cooldown is recorded before this return, not when the skill actually runs.
        return skill;
    }
}
