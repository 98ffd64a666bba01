// 替身: Bukkit 的 BukkitRunnable, 自己排进调度器、自己取消
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private BukkitTask task;

    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        checkNotYetScheduled();
        return task = Bukkit.getScheduler().runTaskLater(plugin, this, delay);
    }

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        checkNotYetScheduled();
        return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
    }

    public void cancel() {
        if (task == null) throw new IllegalStateException("尚未排进调度器");
        task.cancel();
    }

    private void checkNotYetScheduled() {
        if (task != null) throw new IllegalStateException("已排进调度器, 任务 #" + task.id);
    }
}
