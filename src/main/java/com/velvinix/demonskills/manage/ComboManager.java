/*
 * Keeps each player's combo stage in memory, keyed by UUID, together with a pending Bukkit task
 * that clears it. getComboStage reads the stage with 0 as the default, nextComboStage increments
 * it and restarts a 60-tick timeout, and resetCombo removes both the stage and the task. A combo
 * therefore lapses back to 0 if it is not advanced within 60 ticks of the last advance.
 */
package com.velvinix.demonskills.manage;

import com.velvinix.demonskills.SkillsMain;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ComboManager {
    private static final Map<UUID, Integer> comboStage = new HashMap<>();
    /**
     * Holds at most one pending reset task per player, replaced on every advance.
     */
    private static final Map<UUID, BukkitRunnable> resetTaskMap = new HashMap<>();

    // 连击超时时间（tick）
    private static final int COMBO_TIMEOUT_TICKS = 60; // 3秒 = 60 tick

    /**
     * 获取当前连击段数
     */
    public static int getComboStage(Player player) {
        return comboStage.getOrDefault(player.getUniqueId(), 0);
    }

    /**
     * 添加下一连击
     */
    public static void nextComboStage(Player player) {
        int current = getComboStage(player);
        // There is no upper bound here. The caller decides when stage 3 is final and calls
        // resetCombo.
        comboStage.put(player.getUniqueId(), current + 1);
        resetComboTimeout(player);
    }

    /**
     * 清空连击记录
     */
    public static void resetCombo(Player player) {
        comboStage.remove(player.getUniqueId());
        BukkitRunnable task = resetTaskMap.remove(player.getUniqueId());
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * 设置超时清空任务
     */
    private static void resetComboTimeout(Player player) {
        // The old task is cancelled first so that only the latest hit's 60 ticks count. For
        // example, advances at tick 0 and tick 40 give a reset at tick 100, not at tick 60.
        BukkitRunnable oldTask = resetTaskMap.remove(player.getUniqueId());
        if (oldTask != null) {
            oldTask.cancel();
        }

        BukkitRunnable task = new BukkitRunnable() {
            @Override
            public void run() {
                resetCombo(player);
            }
        };
        task.runTaskLater(SkillsMain.inst(), COMBO_TIMEOUT_TICKS);

        resetTaskMap.put(player.getUniqueId(), task);
    }
}
