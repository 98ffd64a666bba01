/*
 * Builds the item shown in an empty skill-stone slot from the plugin's template item. It adds a
 * level-requirement line when the player's level is too low. It stores the required level under
 * the NBT key NeedLevel.
 */
package com.velvinix.demonskills.util;

import de.tr7zw.itemnbtapi.NBTItem;

import java.util.ArrayList;
import java.util.List;

import me.Demon.DemonPlugin.DemonAPI;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StackUtil {

    public static ItemStack getSkillSlot(int pLevel, int needLevel) {
        // Cloned so the shared template is left unchanged.
        ItemStack item = DemonAPI.getAirItems().clone();

        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§8« §6点击放入灵技石 §8»");

        //等级不足时显示等级需求
        if (pLevel < needLevel) {
            List<String> lore = new ArrayList<>();
            lore.add("§c§l★ §7等级需求: §cLv." + needLevel);
            item.setAmount(2);
            meta.setLore(lore);
        }

        item.setItemMeta(meta);

        NBTItem nbtItem = new NBTItem(item);
        nbtItem.setInteger("NeedLevel", needLevel);

        return nbtItem.getItem();
    }
}
