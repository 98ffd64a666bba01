// 替身: Bukkit 1.12 的 Particle, 代码点名或经 Particle.valueOf 用到的粒子
package org.bukkit;

public enum Particle {
    CRIT, ENCHANTMENT_TABLE, END_ROD, LAVA, PORTAL, REDSTONE, SMOKE_LARGE, SPELL_WITCH
}
