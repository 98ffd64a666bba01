// 替身: Bukkit 1.12 的 Material, 代码、配置与控制台用到的物品类型
package org.bukkit;

public enum Material {
    AIR, STONE, PAPER, EMERALD, DIAMOND_SWORD, STAINED_GLASS_PANE
}
