// 替身: PlaceholderAPI 插件本体, 服务端以 "PlaceholderAPI" 之名加载
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
}
