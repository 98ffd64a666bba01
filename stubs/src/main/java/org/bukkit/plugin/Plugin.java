// 替身: Bukkit 的 Plugin
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {

    String getName();

    PluginDescriptionFile getDescription();

    boolean isEnabled();
}
