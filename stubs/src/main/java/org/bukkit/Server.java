// 替身: Bukkit 的 Server, 服务端的世界、在线玩家、插件、调度器与命令; 由替身服务器 standin.StandInServer 继承并驱动
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    protected final List<Player> players = new ArrayList<>();
    protected final PluginManager pluginManager = new PluginManager(this);
    protected final BukkitScheduler scheduler = new BukkitScheduler();
    protected final ConsoleCommandSender console = new ConsoleCommandSender();
    protected int currentTick;

    // 只找在线玩家, 名字不分大小写
    public Player getPlayer(String name) {
        // Bukkit's getPlayer also falls back to the closest online name that starts with the given
        // text. This stub needs the whole name, ignoring case.
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public int getCurrentTick() {
        return currentTick;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    // 按 plugin.yml 登记的命令分发; 没有这个命令时回一句未知命令
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split("\\s+");
        String label = parts[0];
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(label);
            if (command != null) return command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
        }
        sender.sendMessage("未知命令: /" + label);
        return false;
    }
}
