/*
 * Raises or lowers the level of the skill stone in a player's main hand. It reads the stone's
 * skillName, skillOwner and skillLevel NBT tags and asks the matching SkillData to build a fresh
 * item at the new level. That new item replaces the held one. Upgrades are refused past level 10,
 * and downgrades never go below level 1.
 */
package com.velvinix.demonskills.core;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.data.SkillData;
import com.velvinix.demonskills.manage.SkillManager;

import de.tr7zw.itemnbtapi.NBTItem;

import me.Demon.DemonPlugin.DemonAPI;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SkillStoneUpgrade {

    /**
     * When upgradeMode is true the level goes up by one, and when it is false it goes down by one.
     * A held item that is empty, carries lore by DemonAPI's test, or lacks a skillName tag is
     * rejected with a message before anything changes.
     */
    public static void carryOut(Player player,boolean upgradeMode){

        ItemStack stone = player.getInventory().getItemInMainHand();
        if (DemonAPI.itemIsNull(stone) || DemonAPI.itemIsLore(stone)){
            SkillsMain.sendMessage(player,"当前手持物品不是灵石.", Sound.ENTITY_VILLAGER_NO);
            return;
        }
        NBTItem nbtItem = new NBTItem(stone);
        if (!nbtItem.hasKey("skillName")){
            SkillsMain.sendMessage(player,"当前手持物品不是灵石.", Sound.ENTITY_VILLAGER_NO);
            return;
        }

        if (upgradeMode){
            // For example, a level 10 stone gives 10 + 1 = 11, which is over 10, so the player is
            // told it is maxed and the held item is left as it is.
            int level = nbtItem.getInteger("skillLevel") + 1;
            if (level > 10){
                SkillsMain.sendMessage(player,"灵石已达到最高等级: §e§lLv.10", Sound.ENTITY_VILLAGER_NO);
                return;
            }
            stone = upgradeLevel(nbtItem);
            player.getInventory().setItemInMainHand(stone);
        }else {
            stone = reduceLevel(nbtItem);
            player.getInventory().setItemInMainHand(stone);
        }

    }

    /**
     * The owner name is carried over to the rebuilt stone. The skill definition is looked up in
     * SkillManager.skillDataMap by the stored skill name.
     */
    private static ItemStack upgradeLevel(NBTItem nbtItem){
        String skillOwner = nbtItem.getString("skillOwner");
        String skillName = nbtItem.getString("skillName");
        int nextLevel = nbtItem.getInteger("skillLevel") + 1;
        SkillData skillData = SkillManager.skillDataMap.get(skillName);
        return skillData.getItemStack(skillOwner,nextLevel);
    }

    /**
     * Math.max keeps the result at least 1. A level 1 stone gives 0, which becomes 1, so the stone
     * is rebuilt at level 1 with a freshly drawn skillNumber.
     */
    private static ItemStack reduceLevel(NBTItem nbtItem){
        String skillOwner = nbtItem.getString("skillOwner");
        String skillName = nbtItem.getString("skillName");
        int nextLevel = nbtItem.getInteger("skillLevel") - 1;
        SkillData skillData = SkillManager.skillDataMap.get(skillName);
        return skillData.getItemStack(skillOwner,Math.max(1, nextLevel));
    }

}
