// 替身: Bukkit 1.12 的 Sound, 代码点名或经 Sound.valueOf 用到的声音
package org.bukkit;

public enum Sound {
    BLOCK_COMPARATOR_CLICK,
    ENTITY_BAT_TAKEOFF,
    ENTITY_CHICKEN_EGG,
    ENTITY_ENDERDRAGON_FLAP,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_GENERIC_EXPLODE,
    ENTITY_VILLAGER_NO
}
