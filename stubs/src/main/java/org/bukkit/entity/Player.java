// 替身: Bukkit 的 Player, 聊天、op、经验等级与声音 (都打印出来)
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {

    private boolean op;
    private int level;

    public Player(Location location, String name) {
        super(location, name);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message.replaceAll("§.", ""));
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location is ignored, and the sound is only printed.
        System.out.println("[声音] " + getName() + " " + sound + " 音量 " + volume + " 音调 " + pitch);
    }
}
