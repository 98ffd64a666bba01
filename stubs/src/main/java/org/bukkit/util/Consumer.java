// 替身: Bukkit 的 org.bukkit.util.Consumer, World.spawn 的回调
package org.bukkit.util;

public interface Consumer<T> {
    void accept(T t);
}
