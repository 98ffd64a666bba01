/*
 * Builds the Skill for one sword technique in two forms that share the same constants, cooldown
 * formula and magic-cost table. getSkillItemStack works from a given level and attaches no
 * components. getSkillData reads the caster's stored level and rolls damage from the caster's
 * attribute data. It then assembles the timed component list and writes the cooldown into
 * PlayerData, so every call starts the cooldown as well as building the Skill.
 */
package com.velvinix.demonskills.skills.youling;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.PotionEffectComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.component.particles.ParticlesComponent;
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
import org.bukkit.potion.PotionEffectType;
import org.serverct.ersha.jd.AttributeAPI;

public class Skill_u82cdu950bu5251u6c14 {

    /**
     * Used as the Skill name, as the key for reading the level and writing the cooldown in
     * PlayerData, and as the player animation name.
     */
    private static final String skillName = "苍锋剑气";

    // 基础冷却时间
    private static final double cooldownTime = 25.0;

    // 每级减少的冷却时间
    private static final double cdReducePerLevel = 1.6;

    // 最低冷却时间
    private static final double minCooldown = 16.0;

    // 魔法消耗映射
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();
    static {
        // Only levels 3 to 8 have entries, and getOrDefault returns 1 for every other level. So
        // levels 1 to 4 all cost 1, and level 8 costs 3.
        skillMagicMap.put(3, 1);
        skillMagicMap.put(4, 1);
        skillMagicMap.put(5, 2);
        skillMagicMap.put(6, 2);
        skillMagicMap.put(7, 3);
        skillMagicMap.put(8, 3);
    }

    public static Skill getSkillItemStack(int skillLevel) {
        // Cooldown drops 1.6 per level above 1 and is floored at 16. Level 6 gives 25 - 8 = 17,
        // and level 7 would give 15.4, which clamps to 16. There is no upper clamp, so level 0
        // gives 26.6.
        double realCooldown = Math.max(cooldownTime - (cdReducePerLevel * (skillLevel - 1)), minCooldown);
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);

        return new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                1.2,
                new ArrayList<>()
        );
    }

    public static Skill getSkillData(Player player) {
        String playerName = player.getName();
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        PlayerData playerData = playerManager.getPlayerData(playerName);

        int skillLevel = playerData.getSkillLevel(skillName);
        double realCooldown = Math.max(cooldownTime - (cdReducePerLevel * (skillLevel - 1)), minCooldown);
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);

        // 计算伤害
        double damageValue = AttributeAPI.getAttrData(player).getAttributeRandomValue("物理伤害");
        // Adds 20% of the rolled attribute per level, plus a flat 50, to the base roll. For
        // example, level 5 with a roll of 100 gives 100 + 50 + 100 = 250.
        double damage = ((skillLevel * 0.2) * damageValue) + 50 + damageValue;

        // The animation, sound and stand animation are listed first. The damage, slow and particle
        // components sit inside a DelayComponent of 10, and each one gets its own
        // ConeEnemiesSelector built with the same arguments.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                1.2,
                Arrays.asList(
                        new PlayerAnimationComponent(skillName),
                        new SoundComponent("破空闪击.ogg", 0.8F, 1.4F),
                        new StandAnimationComponent("@游灵剑技3", "youling_skill3", 1L, 17L, 0.1),
                        new DelayComponent(10L, Arrays.asList(
                                        new DamageComponent(damage, new ConeEnemiesSelector(10.0, 60.0, 2)),
                                        new PotionEffectComponent(PotionEffectType.SLOW, 60, 5, new ConeEnemiesSelector(10.0, 60.0, 2)),
                                        new ParticlesComponent(Particle.SPELL_WITCH, 1, 1.5, 50, new ConeEnemiesSelector(10.0, 60.0, 2))
                                )
                        )
                )
        );

        // 设置冷却
        playerData.setCooldownData(skillName, realCooldown);

        return skill;
    }
}
