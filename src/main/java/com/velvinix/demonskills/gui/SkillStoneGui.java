/*
 * Shows a 54-slot chest with one stone per configured skill, built for a given owner name and
 * level, and lets a player take copies. Every click in a view with this title is cancelled. A left
 * click on a stone gives one copy, and a right click gives ten.
 */
package com.velvinix.demonskills.gui;

import com.velvinix.demonskills.data.SkillData;
import com.velvinix.demonskills.manage.SkillManager;

import de.tr7zw.itemnbtapi.NBTItem;

import java.util.HashMap;

import me.Demon.DemonPlugin.DemonAPI;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SkillStoneGui implements Listener {

    /**
     * Assigned when an instance is constructed. OpenGui and onClick both compare against this
     * shared value.
     */
    private static String invTitle;
    public SkillStoneGui(){
        invTitle = "技能系统 - 灵石列表";
    }

    public static void OpenGui(Player player,String playerName ,int skillLevel){
        Inventory inv = Bukkit.createInventory(null,54, invTitle);

        HashMap<String, SkillData> dataHashMap = SkillManager.skillDataMap;

        // HashMap order decides the layout, so stone positions are not fixed. addItem fills free
        // slots, so skills beyond 54 do not appear.
        for (SkillData data : dataHashMap.values()){
            ItemStack itemStack = data.getItemStack(playerName,skillLevel);
            inv.addItem(itemStack);
        }

        player.openInventory(inv);
    }

    @EventHandler
    public void onClick(InventoryClickEvent e){
        int slot = e.getRawSlot(); Player player = (Player) e.getWhoClicked();
        if (e.getView().getTitle().equals(invTitle)){
            e.setCancelled(true);
            // Raw slots 0 to 53 are the chest. Clicks in the player's own inventory are cancelled
            // but hand out nothing.
            if (slot < 0 || slot >= 54 || e.getCurrentItem() == null) return; ItemStack stack = e.getCurrentItem().clone();
            if (DemonAPI.itemIsNull(stack)) return; NBTItem nbtItem = new NBTItem(stack);
            if (!nbtItem.hasKey("skillName")) return;
            // The copy keeps the clicked stone's owner, level and skillNumber tags. Other click
            // types, such as shift or middle click, give nothing but still play the sound below.
            if (e.getClick() == ClickType.LEFT){
                stack.setAmount(1);
                player.getInventory().addItem(stack);
            }else if (e.getClick() == ClickType.RIGHT){
                stack.setAmount(10);
                player.getInventory().addItem(stack);
            }
            player.playSound(player.getLocation(),Sound.ENTITY_CHICKEN_EGG,1.0f,2.0f);
        }
    }


}
