// 替身: Bukkit 的 BukkitTask, 调度器里的一个任务
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {

    final int id;
    final Plugin owner;
    final Runnable task;
    // 下次运行的刻; period 小于 0 时只运行一次
    long nextRun;
    final long period;
    private boolean cancelled;

    BukkitTask(int id, Plugin owner, Runnable task, long nextRun, long period) {
        this.id = id;
        this.owner = owner;
        this.task = task;
        this.nextRun = nextRun;
        this.period = period;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
