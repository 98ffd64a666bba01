// 替身: Bukkit 的 CommandSender
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean isOp();

    String getName();
}
