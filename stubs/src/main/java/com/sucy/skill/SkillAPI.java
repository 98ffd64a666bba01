// 替身: SkillAPI, 按名字 (不分大小写) 登记的技能与每个玩家的技能数据
package com.sucy.skill;

import com.sucy.skill.api.player.PlayerData;
import com.sucy.skill.api.skills.Skill;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class SkillAPI {

    private static final Map<String, Skill> skills = new HashMap<>();
    private static final Map<UUID, PlayerData> players = new HashMap<>();

    public static void registerSkill(Skill skill) {
        skills.put(skill.getName().toLowerCase(), skill);
    }

    public static Skill getSkill(String name) {
        return skills.get(name.toLowerCase());
    }

    public static PlayerData getPlayerData(Player player) {
        return players.computeIfAbsent(player.getUniqueId(), uuid -> new PlayerData(player));
    }
}
