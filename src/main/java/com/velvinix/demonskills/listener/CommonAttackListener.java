/*
 * Runs a four-hit sword combo on left clicks. A left click in the air or on a block, with a
 * diamond sword in the main hand and no active "attack_cd" cooldown, casts the attack that matches
 * the player's current ComboManager stage. Each hit sets its own click cooldown before casting.
 * The first three hits advance the stage, which also restarts ComboManager's timeout, while the
 * fourth resets the combo so the next click starts again at stage 0.
 */
package com.velvinix.demonskills.listener;

import com.velvinix.demonskills.manage.ComboManager;
import com.velvinix.demonskills.skills.attack.Skill_u666eu901au653bu51fb;
import com.velvinix.demonskills.util.CDTimeAPI;

import java.util.UUID;

import me.Demon.DemonPlugin.DemonAPI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class CommonAttackListener implements Listener {

    @EventHandler
    public void onAttack(PlayerInteractEvent e) {

        Player player = e.getPlayer();
        UUID uuid = player.getUniqueId();

        Action action = e.getAction();
        // Right clicks and physical actions are ignored, so only swings start or advance the
        // combo.
        if (!(action.equals(Action.LEFT_CLICK_AIR) || action.equals(Action.LEFT_CLICK_BLOCK))) {
            return;
        }

        // 判断主手持有的物品是不是钻石剑
        ItemStack item = player.getInventory().getItemInMainHand();
        if (DemonAPI.itemIsNull(item)) {
            return;
        }
        if (!item.getType().equals(Material.DIAMOND_SWORD)) {
            return;
        }

        // 攻击冷却中则不处理
        if (CDTimeAPI.isCD(uuid, "attack_cd")) {
            return;
        }

        // 获取当前连击段数
        int stage = ComboManager.getComboStage(player);

        // Stages 0, 1 and 2 map to the first three attacks, and any higher stage falls to default.
        // For example, with clicks spaced past each cooldown, the stage goes 0→1→2→3, and the
        // fourth click at stage 3 casts attack 4 and resets.
        switch (stage) {
            case 0:
                // 第1击
                CDTimeAPI.setPlayerCD(uuid, "attack_cd", 1230);
                Skill_u666eu901au653bu51fb.getAttack1().cast(player);
                break;
            case 1:
                // 第2击
                CDTimeAPI.setPlayerCD(uuid, "attack_cd", 1530);
                Skill_u666eu901au653bu51fb.getAttack2().cast(player);
                break;
            case 2:
                // 第3击
                CDTimeAPI.setPlayerCD(uuid, "attack_cd", 930);
                Skill_u666eu901au653bu51fb.getAttack3().cast(player);
                break;
            default:
                // 第4击
                CDTimeAPI.setPlayerCD(uuid, "attack_cd", 1170);
                Skill_u666eu901au653bu51fb.getAttack4().cast(player);
                ComboManager.resetCombo(player);
                // Returning here skips nextComboStage. Without it, the stage would be put back to
                // 1 right after the reset and a new timeout would start.
                return;
        }

        ComboManager.nextComboStage(player);
    }
}
