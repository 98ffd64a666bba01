// 替身: Bukkit 的 HandlerList; 事件按处理方法的参数类型分发 (见 PluginManager), 这里不记处理器
package org.bukkit.event;

public class HandlerList {
}
