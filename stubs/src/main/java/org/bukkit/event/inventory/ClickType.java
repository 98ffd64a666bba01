// 替身: Bukkit 的 ClickType
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT
}
