/*
 * Lets a player place skill stones into five level-gated slots of a 45-slot view and turns those
 * slots into key bindings when the view closes. OpenGui draws glass, then StackUtil placeholders
 * requiring levels 10, 30, 50, 70 and 90, then the stored items from PlayerData over them. A click
 * on one of the five slots swaps the main-hand item with that slot's content. Closing the view
 * resets PlayerData's levels and items and rebinds keys 19, 44, 45, 46 and 47 from slots 11, 13,
 * 15, 30 and 32.
 */
package com.velvinix.demonskills.gui;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.data.PlayerData;
import com.velvinix.demonskills.manage.PlayerManager;
import com.velvinix.demonskills.util.StackUtil;

import de.tr7zw.itemnbtapi.NBTItem;

import java.util.HashMap;

import me.Demon.DemonPlugin.DemonAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SkillsGui implements Listener {

    private static String invTitle = "技能石背包";

    public static void OpenGui(Player player){

        int playerLevel = player.getLevel();
        String playerName = player.getName();
        PlayerManager playerManager = SkillsMain.getPlayerManager();
        PlayerData playerData = playerManager.getPlayerData(playerName);

        Inventory inv = Bukkit.createInventory(null, 45, invTitle);
        setInvGlass(inv);
        //设置技能槽位
        inv.setItem(11, StackUtil.getSkillSlot(playerLevel,10));
        inv.setItem(13, StackUtil.getSkillSlot(playerLevel,30));
        inv.setItem(15, StackUtil.getSkillSlot(playerLevel,50));
        //第二排
        inv.setItem(30, StackUtil.getSkillSlot(playerLevel,70));
        inv.setItem(32, StackUtil.getSkillSlot(playerLevel,90));

        HashMap<Integer, ItemStack> keyBoardStackMap = playerData.getKeyBoardStackMap();
        for (Integer keyBoard : keyBoardStackMap.keySet()){
            // Maps key numbers to slots. Key 19, and any key not listed, lands in slot 11.
            int slot = 11;
            if (keyBoard == 44){
                slot = 13;
            } else if (keyBoard == 45){
                slot = 15;
            }else if (keyBoard == 46){
                slot = 30;
            }else if (keyBoard == 47){
                slot = 32;
            }
            inv.setItem(slot,keyBoardStackMap.get(keyBoard));
        }

        player.openInventory(inv);
    }

    private static void setInvGlass(Inventory gui) {
        // Fills slots 10 to 34 with one glass colour, then the top and bottom rows and side slots
        // 17, 18, 26 and 27 with another. The five skill slots are overwritten afterwards.
        for (int i=10;i<35;i++){
            gui.setItem(i, DemonAPI.glass(8, "§r"));
        }
        for (int i=0;i<10;i++){
            gui.setItem(i, DemonAPI.glass(15,"§r"));
        }
        for (int i=35;i<45;i++){
            gui.setItem(i, DemonAPI.glass(15,"§r"));
        }
        for (int i: new int[]{17,18,26,27}){
            gui.setItem(i, DemonAPI.glass(15,"§r"));
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent e){

        int slot = e.getRawSlot();
        Player player = (Player) e.getWhoClicked();
        ItemStack stack = e.getCurrentItem();
        Inventory inv = e.getInventory();


        if (e.getView().getTitle().equalsIgnoreCase(invTitle)){
            // Every click in this view is cancelled, including clicks in the player's own
            // inventory. Only the five skill slots do anything.
            e.setCancelled(true);

            if (slot == 11){
                setItemSlotGui(player,inv,slot,stack,10);
            }
            if (slot == 13){
                setItemSlotGui(player,inv,slot,stack,30);
            }
            if (slot == 15){
                setItemSlotGui(player,inv,slot,stack,50);
            }
            if (slot == 30){
                setItemSlotGui(player,inv,slot,stack,70);
            }
            if (slot == 32){
                setItemSlotGui(player,inv,slot,stack,90);
            }

        }

    }

    /**
     * The level check runs first. If the main hand holds a stone with a skillName tag, the whole
     * held stack moves into the slot. What was in the slot goes to the player's inventory, unless
     * it is a lore-bearing paper placeholder, in which case the view closes at once. With an empty
     * hand, clicking a placed stone takes it back and restores the placeholder, while clicking a
     * lore-bearing item just closes the view.
     */
    private static void setItemSlotGui(Player player,Inventory inv,int slot, ItemStack stack, int needLevel){
        if (needLevel > player.getLevel()){
            SkillsMain.sendMessage(player,"放入失败,尚未达到此槽位需求等级.",Sound.ENTITY_VILLAGER_NO);
            return;
        }
        ItemStack cursor = player.getInventory().getItemInMainHand();
        if (!DemonAPI.itemIsNull(cursor)){
            NBTItem nbtItem = new NBTItem(cursor);
            if (nbtItem.hasKey("skillName")){
                // The hand is cleared before the slot is filled, so the held stack, with its full
                // amount, leaves the hand.
                player.getInventory().setItemInMainHand(null);

                // A paper item with lore counts as an empty placeholder, so nothing is returned to
                // the player.
                if (stack.getType().equals(Material.PAPER) && DemonAPI.itemIsLore(stack)){
                    inv.setItem(slot,cursor);
                    player.closeInventory();
                }else{
                    player.getInventory().addItem(stack);
                    inv.setItem(slot,cursor);
                }
                player.playSound(player.getLocation(),Sound.ENTITY_EXPERIENCE_ORB_PICKUP,1,1);
            }else SkillsMain.sendMessage(player,"尝试放入的物品并不是灵技宝石.",Sound.ENTITY_VILLAGER_NO);
        }else{
            if (!DemonAPI.itemIsLore(stack)){
                player.getInventory().addItem(stack);
                inv.setItem(slot,StackUtil.getSkillSlot(player.getLevel(),needLevel));
            }else{
                player.closeInventory();
            }
            player.playSound(player.getLocation(),Sound.BLOCK_COMPARATOR_CLICK,1,1);
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e){
        Player player = (Player) e.getPlayer();
        String playerName = player.getName();
        if (e.getView().getTitle().equalsIgnoreCase(invTitle)){
            Inventory inv = e.getInventory();

            PlayerManager playerManager = SkillsMain.getPlayerManager();
            PlayerData playerData = playerManager.getPlayerData(playerName);
            // The reset runs before rebinding so items taken out of slots drop out of the saved
            // data. Then each of the five keys is set again, bound either to a stone or to
            // "default".
            playerData.resetSkillDataMap();

            checkItemSetBindKeyBoard(playerData,inv,11,19);
            checkItemSetBindKeyBoard(playerData,inv,13,44);
            checkItemSetBindKeyBoard(playerData,inv,15,45);
            checkItemSetBindKeyBoard(playerData,inv,30,46);
            checkItemSetBindKeyBoard(playerData,inv,32,47);

        }
    }

    /**
     * An empty slot, a lore-bearing item (such as a placeholder) or an untagged item binds the key
     * to "default", which also removes its stored item. A stone records its level and binding, and
     * the slot's stack is kept for saving.
     */
    private static void checkItemSetBindKeyBoard(PlayerData playerData,Inventory inv,int slot,int keyBoard){
        ItemStack stack = inv.getItem(slot);
        if (DemonAPI.itemIsNull(stack)){
            playerData.setSkillBindMap(keyBoard,"default");
            return;
        }
        if (DemonAPI.itemIsLore(stack)){
            playerData.setSkillBindMap(keyBoard,"default");
            return;
        }
        NBTItem nbtItem = new NBTItem(stack);
        if (!nbtItem.hasKey("skillName")) {
            playerData.setSkillBindMap(keyBoard,"default");
            return;
        }
        String skill = nbtItem.getString("skillName");
        int level = nbtItem.getInteger("skillLevel");
        playerData.setSkillLevel(skill,level);
        playerData.setSkillBindMap(keyBoard,skill);
        playerData.setKeyBoardStackMap(keyBoard,stack);
    }

}
