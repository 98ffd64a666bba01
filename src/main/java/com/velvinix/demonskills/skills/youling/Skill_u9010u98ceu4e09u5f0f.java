/*
 * Builds the Skill for a three-hit combo. getSkillItemStack returns level-based cost and cooldown
 * with no components. getSkillData reads the caster's level, rolls damage once and chains three
 * equal hits through nested DelayComponents, then writes the cooldown into PlayerData. Both
 * methods use the same cooldown formula and magic table.
 */
package com.velvinix.demonskills.skills.youling;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.component.DelayComponent;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.component.dragoncore.PlayerAnimationComponent;
import com.velvinix.demonskills.component.dragoncore.StandAnimationComponent;
import com.velvinix.demonskills.core.Skill;
import com.velvinix.demonskills.data.PlayerData;
import com.velvinix.demonskills.manage.PlayerManager;
import com.velvinix.demonskills.target.ConeEnemiesSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.serverct.ersha.jd.AttributeAPI;

public class Skill_u9010u98ceu4e09u5f0f {

    /**
     * Used for the Skill name and for the PlayerData level and cooldown keys. The player animation
     * passes its own copy of this text, so a rename here does not reach that call.
     */
    private static final String skillName = "逐风三式";

    // 基础冷却时间
    private static final double cooldownTime = 15.0;

    // 每级减少的冷却时间
    private static final double cdReducePerLevel = 1.6;

    // 最低冷却时间
    private static final double minCooldown = 5.5;

    // 魔法消耗映射
    private static final Map<Integer, Integer> skillMagicMap = new HashMap<>();
    static {
        // Levels 3 to 8 map to 1, 1, 2, 2, 3, 3. Levels 1, 2 and any other level default to 1.
        skillMagicMap.put(3, 1);
        skillMagicMap.put(4, 1);
        skillMagicMap.put(5, 2);
        skillMagicMap.put(6, 2);
        skillMagicMap.put(7, 3);
        skillMagicMap.put(8, 3);
    }

    public static Skill getSkillItemStack(int skillLevel) {
        // Cooldown falls 1.6 per level from 15 and is floored at 5.5. Level 6 gives 7.0, and level
        // 7 would give 5.4, which clamps to 5.5.
        double realCooldown = Math.max(cooldownTime - (cdReducePerLevel * (skillLevel - 1)), minCooldown);
        int realNeedMagic = skillMagicMap.getOrDefault(skillLevel, 1);

        return new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                1.5,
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
        // With level 5 and a roll of 100 this is 250. Each of the three hits below deals 0.2 of
        // it, so 50 each and 150 in total.
        double damage = ((skillLevel * 0.2) * damageValue) + 50 + damageValue;

        // The swing sound plays at cast and again with each hit. The three DelayComponents of 5
        // are nested, so if each delay counts from its parent, the hits land at 5, 10 and 15,
        // inside the 25 given to both animations. Each hit builds its own ConeEnemiesSelector
        // instance with the same cone.
        Skill skill = new Skill(
                skillName,
                realNeedMagic,
                realCooldown,
                1.5,
                Arrays.asList(
                        new PlayerAnimationComponent("逐风三式", 25L),
                        new StandAnimationComponent("@游灵剑技1", "youling_skill1", 1L, 25L, 0.1),
                        new SoundComponent("宝剑挥舞.ogg", 0.4F, 1.0F),
                new DelayComponent(5L, Arrays.asList(
                                new DamageComponent(damage * 0.2, new ConeEnemiesSelector(6.5, 45.0)),
                                new SoundComponent("宝剑挥舞.ogg", 0.4F, 1.0F),
                                new DelayComponent(5L, Arrays.asList(
                                                new DamageComponent(damage * 0.2, new ConeEnemiesSelector(6.5, 45.0)),
                                                new SoundComponent("宝剑挥舞.ogg", 0.4F, 1.0F),
                                                new DelayComponent(5L, Arrays.asList(
                                                                new DamageComponent(damage * 0.2, new ConeEnemiesSelector(6.5, 45.0)),
                                                                new SoundComponent("宝剑挥舞.ogg", 0.4F, 1.0F)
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
