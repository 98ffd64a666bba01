// 替身: Bukkit 的 Listener
package org.bukkit.event;

public interface Listener {
}
