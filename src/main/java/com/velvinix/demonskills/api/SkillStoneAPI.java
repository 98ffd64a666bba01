/*
 * Builds skill stone items by looking up a skill's SkillData in SkillManager.skillDataMap and
 * asking it for a stack for the named player.
 */
package com.velvinix.demonskills.api;

import com.velvinix.demonskills.data.SkillData;
import com.velvinix.demonskills.manage.SkillManager;

import org.bukkit.inventory.ItemStack;

public class SkillStoneAPI {
    /**
     * Uses level 1. skillName must be a key of skillDataMap, because the looked-up value is used
     * at once.
     */
    public static ItemStack getStoneStack(String playerName, String skillName){
        SkillData skillData = SkillManager.skillDataMap.get(skillName);
        return skillData.getItemStack(playerName,1);
    }

    public static ItemStack getStoneStack(String playerName, String skillName, int skillLevel){
        SkillData skillData = SkillManager.skillDataMap.get(skillName);
        return skillData.getItemStack(playerName,skillLevel);
    }
}
