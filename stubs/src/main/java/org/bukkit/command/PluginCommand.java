// 替身: Bukkit 的 PluginCommand, plugin.yml 里的一条命令; 执行器返回 false 时把用法 (<command> 换成所用的名字) 发给发送者
package org.bukkit.command;

import java.util.Map;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

    private final Plugin owningPlugin;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        owningPlugin = owner;
        Map<String, Object> yaml = owner.getDescription().getCommands().get(name);
        if (yaml.get("usage") != null) usageMessage = String.valueOf(yaml.get("usage"));
    }

    // 没有设执行器时由插件自己的 onCommand 处理
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // A disabled plugin gives false and no permission is tested, whereas Bukkit throws
        // CommandException and checks the permission.
        if (!owningPlugin.isEnabled()) return false;
        CommandExecutor handler = executor != null ? executor : owningPlugin;
        boolean success = handler.onCommand(sender, this, commandLabel, args);
        if (!success && !usageMessage.isEmpty()) {
            for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
        }
        return success;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
