// 替身: SkillAPI 的玩家数据, 拥有的技能与施放
package com.sucy.skill.api.player;

import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.skills.Skill;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class PlayerData {

    private final Player player;
    private final Map<String, PlayerSkill> skills = new LinkedHashMap<>();

    public PlayerData(Player player) {
        this.player = player;
    }

    // 技能同时按名字登记到 SkillAPI
    public void addSkill(Skill skill) {
        SkillAPI.registerSkill(skill);
        skills.put(skill.getName().toLowerCase(), new PlayerSkill(skill));
    }

    public Collection<PlayerSkill> getSkills() {
        return skills.values();
    }

    // 冷却中拒绝施放, 否则施放并开始冷却
    public boolean cast(PlayerSkill skill) {
        long left = skill.getCooldownLeft();
        if (left > 0) {
            System.out.println("[SkillAPI] " + player.getName() + " 施放 " + skill.getData().getName()
                    + " 被拒: 冷却中 " + String.format("%.1f", left / 1000.0) + " 秒");
            return false;
        }
        // Casting here only prints a line. SkillAPI's own cast also checks things such as mana and
        // runs the skill's effects.
        System.out.println("[SkillAPI] " + player.getName() + " 施放 " + skill.getData().getName() + " 等级 " + skill.getLevel());
        skill.startCooldown();
        return true;
    }
}
