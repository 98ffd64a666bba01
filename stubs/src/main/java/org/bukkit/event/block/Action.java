// 替身: Bukkit 的 Action, 玩家交互的动作
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_AIR, LEFT_CLICK_BLOCK
}
