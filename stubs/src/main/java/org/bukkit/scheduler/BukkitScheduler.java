// 替身: Bukkit 的 BukkitScheduler, 任务在服务端走到它的那一刻运行
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private int currentTick;
    private int nextId = 1;

    // 延迟不足 1 刻的任务在下一刻运行
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A period below 1 repeats every tick here; Bukkit runs a timer with a negative period
        // only once.
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    private BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask t = new BukkitTask(nextId++, plugin, task, currentTick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitTask t : tasks) {
            if (t.owner == plugin) t.cancel();
        }
    }

    // 服务端每刻调用: 按先后运行到期的任务; 任务抛出的异常打印出来, 服务端照常走
    public void mainThreadHeartbeat(int currentTick) {
        this.currentTick = currentTick;
        for (BukkitTask t : new ArrayList<>(tasks)) {
            if (t.isCancelled() || t.nextRun > currentTick) continue;
            try {
                t.task.run();
            } catch (Throwable e) {
                System.out.println("[异常] 插件 " + t.owner.getName() + " 的任务 #" + t.id + " 出错:");
                e.printStackTrace(System.out);
            }
            if (t.period < 0) t.cancel();
            else t.nextRun += t.period;
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
