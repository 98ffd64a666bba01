// 替身: DragonCore 的 PacketSender, 把要发给客户端的每个包打印出来
package eos.moe.dragoncore.network;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PacketSender {

    private static void send(Player player, String packet) {
        System.out.println("[DragonCore] " + player.getName() + " <- " + packet);
    }

    public static void sendPlaySound(Player player, String sound, float pitch, float volume, boolean loop, float x, float y, float z) {
        send(player, "声音 " + sound + " 音调 " + pitch + " 音量 " + volume + " 循环 " + loop + " 位置 " + x + "," + y + "," + z);
    }

    public static void sendStopSound(Player player, String sound) {
        send(player, "停止声音 " + sound);
    }

    public static void addParticle(Player player, String particle, String particleId, String entityId, String offset, int time) {
        send(player, "粒子 " + particle + " " + particleId + " 实体 " + entityId + " 偏移 " + offset + " 时长 " + time);
    }

    public static void setPlayerAnimation(Player player, String animation) {
        send(player, "动作 " + animation);
    }

    public static void removePlayerAnimation(Player player) {
        send(player, "移除动作");
    }

    // 模型动作发给实体所在世界的每个玩家
    public static void setModelEntityAnimation(Entity entity, String animation, int transition) {
        for (Player player : entity.getWorld().getPlayers()) {
            send(player, "模型动作 " + entity.getName() + " " + animation + " 过渡 " + transition);
        }
    }

    public static void sendOpenGui(Player player, String gui) {
        send(player, "打开界面 " + gui);
    }
}
