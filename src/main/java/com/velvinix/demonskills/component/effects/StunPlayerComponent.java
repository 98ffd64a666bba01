/*
 * Blocks input for selected players by opening the client GUI named 禁止操作 through PacketSender,
 * then closes it after stunTicks ticks. Targets come from the selector on each execute, and
 * entities that are not players are skipped.
 */
package com.velvinix.demonskills.component.effects;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;

import eos.moe.dragoncore.network.PacketSender;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import java.util.List;

/**
 * 打开禁止操作界面，使目标玩家在一段时间内无法操作
 */
public class StunPlayerComponent implements SkillComponent {

    private final long stunTicks;  // 限制操作的持续时间（单位：tick）
    private final TargetSelector selector; // 目标选择器

    public StunPlayerComponent(TargetSelector targetSelector, long stunTicks) {
        this.selector = targetSelector;
        this.stunTicks = stunTicks;
    }


    @Override
    public void execute(Player caster) {
        List<Entity> targets = selector.selectTargets(caster);
        for (Entity target : targets) {
            if (target instanceof Player) {
                Player player = (Player) target;
                PacketSender.sendOpenGui(player, "禁止操作");
                // 定时关闭客户端物品栏
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // Closing the open inventory view ends the stun. With a stunTicks of 0 the
                        // scheduler still waits for its next tick before running this.
                        player.closeInventory();
                        // The task was scheduled once with runTaskLater, so this cancel only marks
                        // the finished task as cancelled.
                        cancel();
                    }
                }.runTaskLater(SkillsMain.inst(), stunTicks);
            }
        }
    }
}
