// 替身: Bukkit 的 ConsoleCommandSender, 控制台收到的消息打印出来
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        System.out.println("[控制台] " + message.replaceAll("§.", ""));
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
