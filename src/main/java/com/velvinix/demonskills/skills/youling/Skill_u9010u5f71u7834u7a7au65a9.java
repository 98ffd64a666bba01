/*
 * Builds the Skill for a multi-hit combo. getSkillItemStack gives level-based cost and cooldown
 * with no components. getSkillData reads the caster's level, rolls one damage value and builds a
 * nested chain of DelayComponents that deals five small hits and a final larger one, then records
 * the cooldown. Both methods share the cooldown formula and the magic table, so they agree for the
 * same level.
 */
package com.velvinix.demonskills.skills.youling;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.PotionEffectComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.component.effects.StunPlayerComponent;
import com.velvinix.demonskills.component.particles.ParticlesComponent;
import com.velvinix.demonskills.component.projectile.ProjectileAdvanceComponent;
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
import org.serverct.ersha.jd.AttributeAPI;

public class Skill_u9010u5f71u7834u7a7au65a9 {

    /**
     * Used for the Skill name and for the PlayerData level and cooldown keys. The player animation
     * below passes its own copy of this text, so renaming it here leaves that call unchanged.
     */
    private static final String skillName = "逐影破空斩";

    // 基础冷却时间
    private static final double cooldownTime = 35.0;

    // 每级减少的冷却时间
    private static final double cdReducePerLevel = 1.6;

    // 最低冷却时间
    private static final double minCooldown = 25.0;

    // 魔法消耗映射
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();
    static {
        // Every level from 1 to 8 has an entry, and the costs pair up as 1, 1, 2, 2, 3, 3, 4, 4.
        // Levels outside that range fall back to 1 through getOrDefault.
        skillMagicMap.put(1, 1);
        skillMagicMap.put(2, 1);
        skillMagicMap.put(3, 2);
        skillMagicMap.put(4, 2);
        skillMagicMap.put(5, 3);
        skillMagicMap.put(6, 3);
        skillMagicMap.put(7, 4);
        skillMagicMap.put(8, 4);
    }

    public static Skill getSkillItemStack(int skillLevel) {
        // Uses the same formula as getSkillData: 35 minus 1.6 per level above 1, floored at 25.
        // Level 7 gives 25.4, and level 8 would give 23.8, which clamps to 25.
        double realCooldown = Math.max(cooldownTime - (cdReducePerLevel * (skillLevel - 1)), minCooldown);
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);

        // Has an empty component list and reads no player data or attributes, so it carries only
        // the name, cost, cooldown and the fixed 3.0 figure.
        return new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                3.0,
                new ArrayList<>()
        );
    }

    /**
     * Reads the caster's level through PlayerManager and computes cost, cooldown and damage from
     * it. It builds the full component chain and stores the cooldown before returning, so each
     * call counts as a cast for the cooldown.
     */
    public static Skill getSkillData(Player player) {
        String playerName = player.getName();
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        PlayerData playerData = playerManager.getPlayerData(playerName);

        int skillLevel = playerData.getSkillLevel(skillName);
        double realCooldown = Math.max(cooldownTime - (cdReducePerLevel * (skillLevel - 1)), minCooldown);
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);


        // The attribute is read as a random value, so two calls for the same player and level can
        // give different damage. The value is captured once here and shared by every hit in the
        // chain.
        double damageValue = AttributeAPI.getAttrData(player).getAttributeRandomValue("物理伤害");
        // Base damage for the whole combo, which the hits below split into fractions. Level 5 with
        // a roll of 100 gives 250, so five hits of 25 plus a final 50 total 175, which is 0.7 of
        // the base.
        double damage = ((skillLevel * 0.2) * damageValue) + 50 + damageValue;

        // StunPlayerComponent targets the caster through SelfSelector with 40, while both
        // animations run for 48. Each DelayComponent holds the next one in its list. If each delay
        // counts from when its parent runs, the delays 8, 9, 4, 7, 6 and 8 land the strikes at 8,
        // 17, 21, 28, 34 and 42. Particles use a cone of 8.0 while damage uses 12.0, so an enemy
        // can take damage without particles on it. The fifth step also slows targets, and the last
        // step applies ProjectileAdvanceComponent before its 0.2 damage.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                3.0,
                Arrays.asList(
                        new StunPlayerComponent(
                                new SelfSelector(),
                                40L
                        ),
                        new PlayerAnimationComponent("逐影破空斩", 48L),
                        new StandAnimationComponent("@游灵剑技5", "youling_skill5", 1L, 48L, 0.1),
                        new SoundComponent("刀剑挥舞1.ogg", 0.4F, 1.0F),
                        new DelayComponent(8L, Arrays.asList(
                                        new ParticlesComponent(Particle.ENCHANTMENT_TABLE, 8, 2.0, 8, new ConeEnemiesSelector(8.0, 45.0)),
                                        new DamageComponent(damage * 0.1, new ConeEnemiesSelector(12.0, 45.0)),
                                        new SoundComponent("刀剑挥舞1.ogg", 0.4F, 1.0F),
                                        new DelayComponent(9L, Arrays.asList(
                                                        new ParticlesComponent(Particle.ENCHANTMENT_TABLE, 8, 2.0, 8, new ConeEnemiesSelector(8.0, 45.0)),
                                                        new DamageComponent(damage * 0.1, new ConeEnemiesSelector(12.0, 45.0)),
                                                        new SoundComponent("刀剑挥舞1.ogg", 0.4F, 1.0F),
                                                        new DelayComponent(4L, Arrays.asList(
                                                                        new ParticlesComponent(Particle.ENCHANTMENT_TABLE, 8, 2.0, 8, new ConeEnemiesSelector(8.0, 45.0)),
                                                                        new DamageComponent(damage * 0.1, new ConeEnemiesSelector(12.0, 45.0)),
                                                                        new SoundComponent("刀剑挥舞1.ogg", 0.4F, 1.0F),
                                                                        new DelayComponent(7L, Arrays.asList(
                                                                                        new ParticlesComponent(Particle.ENCHANTMENT_TABLE, 8, 2.0, 8, new ConeEnemiesSelector(8.0, 45.0)),
                                                                                        new DamageComponent(damage * 0.1, new ConeEnemiesSelector(12.0, 45.0)),
                                                                                        new SoundComponent("刀剑挥舞1.ogg", 0.4F, 1.0F),
                                                                                        new DelayComponent(6L, Arrays.asList(
                                                                                                        new DamageComponent(damage * 0.1, new ConeEnemiesSelector(12.0, 45.0)),
                                                                                                        new ParticlesComponent(Particle.ENCHANTMENT_TABLE, 8, 2.0, 8, new ConeEnemiesSelector(8.0, 45.0)),
                                                                                                        new PotionEffectComponent(PotionEffectType.SLOW, 10, 5, new ConeEnemiesSelector(10.0, 45.0)),
                                                                                                        new SoundComponent("挥舞剑气1.ogg", 0.6F, 1.0F),
                                                                                                        new DelayComponent(8L, Arrays.asList(
                                                                                                                        new ProjectileAdvanceComponent(-2.0, 0.2, new ConeEnemiesSelector(10.0, 45.0)),
                                                                                                                        new DamageComponent(damage * 0.2, new ConeEnemiesSelector(10.0, 45.0))
                                                                                                                )
                                                                                                        )
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );

        // 设置冷却
        playerData.setCooldownData(skillName, realCooldown);

        return skill;
    }
}
