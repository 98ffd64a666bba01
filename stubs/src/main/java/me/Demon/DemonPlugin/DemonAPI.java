// 替身: DemonPlugin 的 DemonAPI, 带前缀的消息、按玩家名的邮箱与界面用的填充物品
package me.Demon.DemonPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DemonAPI {

    private static final String PREFIX = "§7[§c恶魔§7] §f";
    // DemonAPI 自己做的物品带此标签, itemIsLore 凭它认出
    private static final String MARK = "DemonItem";
    private static final Map<String, List<ItemStack>> mailboxes = new HashMap<>();

    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(PREFIX + message);
    }

    public static void giveMailItem(String playerName, ItemStack item) {
        getMailbox(playerName).add(item.clone());
        System.out.println("[邮件] " + playerName + " <- " + item);
    }

    private static List<ItemStack> getMailbox(String playerName) {
        return mailboxes.computeIfAbsent(playerName, name -> new ArrayList<>());
    }

    public static boolean itemIsNull(ItemStack item) {
        return item == null || item.getType() == Material.AIR;
    }

    public static boolean itemIsLore(ItemStack item) {
        return !itemIsNull(item) && item.getTags().containsKey(MARK);
    }

    public static ItemStack glass(int data, String name) {
        return named(new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) data), name);
    }

    public static ItemStack getAirItems() {
        return named(new ItemStack(Material.PAPER, 1, (short) 0), "§7空");
    }

    private static ItemStack named(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        item.getTags().put(MARK, 1);
        return item;
    }
}
