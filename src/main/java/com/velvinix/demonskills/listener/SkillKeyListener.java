/*
 * Turns key presses into skill casts and dodge rolls. Key codes 19 and 44–47 look up the skill
 * bound to that code in the player's PlayerData, cast it through SkillManager and then fire a
 * SkillCastEvent, with a shared 500 ms "keyBoardCd" throttling them. Key 29 only arms a roll by
 * setting a short "翻滚激活" cooldown. The next PlayerMoveEvent inside that window uses it up, picks
 * one of four roll skills from the horizontal movement relative to the view, and applies the roll
 * cooldowns.
 */
package com.velvinix.demonskills.listener;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.core.Skill;
import com.velvinix.demonskills.data.PlayerData;
import com.velvinix.demonskills.event.SkillCastEvent;
import com.velvinix.demonskills.manage.PlayerManager;
import com.velvinix.demonskills.manage.SkillManager;
import com.velvinix.demonskills.skills.skillsapi.Skill_u524du7ffbu6eda;
import com.velvinix.demonskills.skills.skillsapi.Skill_u53f3u7ffbu6eda;
import com.velvinix.demonskills.skills.skillsapi.Skill_u540eu7ffbu6eda;
import com.velvinix.demonskills.skills.skillsapi.Skill_u5de6u7ffbu6eda;
import com.velvinix.demonskills.util.CDTimeAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lk.vexview.event.KeyBoardPressEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class SkillKeyListener implements Listener {

    @EventHandler
    public void onKey(KeyBoardPressEvent e) {
        // Events whose key state is false are dropped, so only the reported key-down is handled.
        if (!e.getEventKeyState()) return;

        Player player = e.getPlayer();
        UUID uuid = player.getUniqueId();

        // Only one of these codes can match, and all of them share "keyBoardCd". After a bound
        // skill resolves, any of these keys is ignored for 500 ms.
        if (e.getKey() == 19) {
            if (CDTimeAPI.isCD(uuid, "keyBoardCd")) return;
            castSkill(player, e.getKey());
        }
        if (e.getKey() == 44) {
            if (CDTimeAPI.isCD(uuid, "keyBoardCd")) return;
            castSkill(player, e.getKey());
        }
        if (e.getKey() == 45) {
            if (CDTimeAPI.isCD(uuid, "keyBoardCd")) return;
            castSkill(player, e.getKey());
        }
        if (e.getKey() == 46) {
            if (CDTimeAPI.isCD(uuid, "keyBoardCd")) return;
            castSkill(player, e.getKey());
        }
        if (e.getKey() == 47) {
            if (CDTimeAPI.isCD(uuid, "keyBoardCd")) return;
            castSkill(player, e.getKey());
        }
        // Key 29 casts nothing itself. It opens a 500 ms window in which onPlayerMove performs the
        // roll, unless the roll cooldown or the core cooldown is active.
        if (e.getKey() == 29) {
            String cooldownKey = "skill_翻滚";
            if (CDTimeAPI.isCD(uuid, cooldownKey)) return;
            if (CDTimeAPI.isCD(uuid, "coreSkillCd")) return;
            CDTimeAPI.setPlayerCD(uuid, "翻滚激活", 500);
        }

    }

    /**
     * Holds each player's roll times in milliseconds. Entries older than 5000 ms are pruned on
     * every roll, and the whole list is dropped once the long roll cooldown starts.
     */
    private final Map<UUID, List<Long>> rollTimestamps = new HashMap<>();

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        Location from = event.getFrom();
        Location to = event.getTo();

        if (to == null) return;

        // 检查是否已经激活翻滚
        if (CDTimeAPI.isCD(uuid, "翻滚激活")) {
            // 检查冷却
            String cooldownKey = "skill_翻滚";
            if (CDTimeAPI.isCD(uuid, cooldownKey)) return;

            // 清除激活状态
            CDTimeAPI.setPlayerCD(uuid, "翻滚激活", -1);

            // 检测移动方向
            Vector moveVec = to.toVector().subtract(from.toVector());
            // Zeroing Y keeps jumps and falls from counting as movement in any direction.
            moveVec.setY(0); // 忽略Y轴变化

            // 如果没有明显移动则取消
            if (moveVec.length() < 0.01) return;

            // 获取玩家视线方向
            Vector direction = player.getLocation().getDirection().setY(0).normalize();
            // This is the view direction turned a quarter turn in the horizontal plane. Facing
            // (0,0,1) gives left = (1,0,0).
            Vector left = new Vector(direction.getZ(), 0, -direction.getX());

            // 决定方向
            double forwardDot = moveVec.normalize().dot(direction);
            double leftDot = moveVec.normalize().dot(left);

            // 记录5秒内的翻滚时间
            long now = System.currentTimeMillis();
            List<Long> timestamps = rollTimestamps.computeIfAbsent(uuid, k -> new ArrayList<>());
            timestamps.removeIf(t -> now - t > 5000);
            // The current roll is added before the count check below, so it counts toward the
            // three.
            timestamps.add(now);

            // 触发翻滚
            Skill skill;
            // A dot product above 0.7 means the move is within about 45.6° of that axis. Forward
            // and back are tested first, and left only if neither matches. A move that passes none
            // of the tests falls to the right roll, including diagonal moves where both products
            // sit just under 0.7.
            if (forwardDot > 0.7) {
                // 前方（W键）
                skill = Skill_u524du7ffbu6eda.getSkillData();
            } else if (forwardDot < -0.7) {
                // 后方（S键）
                skill = Skill_u540eu7ffbu6eda.getSkillData();
            } else if (leftDot > 0.7) {
                // 左方（A键）
                skill = Skill_u5de6u7ffbu6eda.getSkillData();
            } else {
                // 右方（D键）
                skill = Skill_u53f3u7ffbu6eda.getSkillData();
            }
            // Rolls call cast directly, so SkillManager.castSkill's cooldown reduction and
            // messages do not apply to them.
            skill.cast(player);

            // For example, rolls at 0, 2000 and 4000 ms give three entries and start a cooldown of
            // cooldownTime seconds. A roll at 6000 after rolls at 0 and 2000 prunes the 0 entry,
            // leaving two entries and no long cooldown.
            if (timestamps.size() >= 3) {
                CDTimeAPI.setPlayerCD(uuid, cooldownKey, (long) (skill.cooldownTime * 1000));
                rollTimestamps.remove(uuid);  // 清理记录
            }

            // Every roll sets the core cooldown to coreCooldown × 800 ms, which is 80% of the
            // ×1000 that SkillManager.castSkill uses.
            CDTimeAPI.setPlayerCD(uuid, "coreSkillCd", (long) (skill.coreCooldown * 800));
        }
    }

    /**
     * PlayerManager creates PlayerData on first lookup. A "default" bind, compared
     * case-insensitively, means the key has no skill bound. The keyboard cooldown is set before
     * the name is resolved, so an unrecognised skill name still throttles the key for 500 ms.
     */
    public void castSkill(Player player, int keyBoard) {
        String playerName = player.getName();
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        PlayerData playerData = playerManager.getPlayerData(playerName);
        if (playerData == null) {
            return;
        }
        String skillName = playerData.getSkillNameBind(keyBoard);
        if (skillName.equalsIgnoreCase("default")) {
            return;
        }
        // 添加冷却时间
        CDTimeAPI.setPlayerCD(player.getUniqueId(), "keyBoardCd", 500);

        Skill skill = SkillManager.getNameConvertSkill(player, skillName);
        if (skill == null) {
            return;
        }
        SkillManager.castSkill(player, skill);

        SkillCastEvent skillCastEvent = new SkillCastEvent(player, skill);
        Bukkit.getPluginManager().callEvent(skillCastEvent);
    }
}
