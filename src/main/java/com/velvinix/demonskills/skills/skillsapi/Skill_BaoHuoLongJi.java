package com.velvinix.demonskills.skills.skillsapi;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.CdTimeComponent;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.PotionEffectComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.particles.CircleParticlesComponent;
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
import org.bukkit.potion.PotionEffectType;
import org.serverct.ersha.jd.AttributeAPI;

/**
 * A leap and slam skill. The player is lifted, then driven down after 26 ticks to deal a single
 * area hit.
 */
public class Skill_BaoHuoLongJi {
    // 技能基础属性
    private static final String skillName = "爆火龙疾";
    /**
     * Cooldown in seconds. It loses 3 per level above 1 and is floored at 30, so level 8 gives 60
     * - 21 = 39 and the floor is never reached within the table's levels 1 to 8.
     */
    private static final double cooldownTime = 60;
    private static final double cdReducePerLevel = 3;
    private static final double minCooldown = 30;

    // 技能魔法消耗映射表：等级 -> 魔法消耗
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();

    static {
        // 初始化魔法消耗表
        skillMagicMap.put(1, 1);  // 1级消耗1魔法
        // Levels outside 1 to 8 have no entry and cost 0 magic.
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

        // A display-only skill with no components. It does not record a cooldown.
        return new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                2.5,
                new ArrayList<>()
                );
    }

    /**
     * Building this skill also starts its cooldown for the player, as shown at the end of the
     * method.
     */
    public static Skill getSkillData(Player player) {
        // 获取玩家数据
        String playerName = player.getName();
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
        // A flat 100 plus 1.3 * level times the attribute roll. At level 4 with a roll of 50, that
        // is 100 + 260 = 360. At level 0 only the flat 100 remains.
        double damage = 100 + damageValue * 1.3 * skillLevel;

        // The levitation lasts 26 ticks, which equals the delay before the dive. The anti_fall
        // marker is set in the same step that drives the player down.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                2.5,
                Arrays.asList(
                        new PotionEffectComponent(PotionEffectType.LEVITATION,26,0),
                        new ProjectileAdvanceComponent(0.3,0.8),
                        new SoundComponent("ENTITY_ENDERDRAGON_FLAP",1,1),
                        new ParticlesComponent(Particle.REDSTONE,6,2,15),
                        //中心圆
                        new CircleParticlesComponent(Particle.REDSTONE,2,2,36,2),
                        new DelayComponent(26,
                                Arrays.asList(
                                        new CdTimeComponent("anti_fall",500),
                                        new ProjectileAdvanceComponent(0.8,-1),
                                        new SoundComponent("ENTITY_GENERIC_EXPLODE", 1f, 1f),
                                        new ParticlesComponent(Particle.LAVA, 5, 0.2, 5),
                                        new DamageComponent(damage,
                                                new NearestEnemiesSelector(5.0)),
                                        new DelayComponent(5,
                                                Arrays.asList(
                                                        //尘土飞扬
                                                        new DiscParticlesComponent(Particle.SMOKE_LARGE,1,20)
                                                )
                                        )
                                )
                        )
                )
        );

        // 设置技能冷却
        playerData.setCooldownData(skillName, realCooldown);

        // The cooldown was already stored above, before the skill is returned.
        return skill;
    }
}
