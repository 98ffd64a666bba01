/*
 * Builds the item that stands for one configured skill. The constructor reads the type, name, lore
 * and an optional key#value NBT pair from the section entry named after the skill. getItemStack
 * clones that template and fills the {level}, {magic}, {player} and {cooldown} placeholders using
 * the Skill that SkillManager returns for that name and level. It then tags the result with the
 * owner, skill name, level and a random number.
 */
package com.velvinix.demonskills.data;

import com.velvinix.demonskills.core.Skill;
import com.velvinix.demonskills.manage.SkillManager;
import com.velvinix.demonskills.util.RandomUtil;

import de.tr7zw.itemnbtapi.NBTItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SkillData {

    private String skillName;

    private String itemName;

    private List<String> itemLore;
    private String itemNbt;
    private ItemStack itemStack;

    public SkillData(String skillName, ConfigurationSection section){
        this.skillName = skillName;

        // The value "default" means no extra tag is added. Any other value is split on "#" in
        // getItemStack.
        this.itemNbt = section.getString(skillName + ".nbt","default");
        String material = section.getString(skillName + ".type");
        this.itemName = section.getString(skillName + ".name");
        this.itemLore = section.getStringList(skillName + ".lore");
        // Material.valueOf throws for an unknown name and for a missing type, so a bad entry fails
        // at construction. The template always holds an amount of 1.
        this.itemStack = new ItemStack(Material.valueOf(material),1);

    }

    public ItemStack getItemStack(String player,int level){
        // Cloning keeps the shared template unchanged across calls.
        ItemStack stack = itemStack.clone();
        ItemMeta meta = stack.getItemMeta();

        Skill skill = SkillManager.getGuiSkillStack(skillName,level);
        // These fallbacks of 10 magic and 60.0 seconds apply when SkillManager returns no Skill
        // for this name and level.
        int needMagic = 10;
        double cooldown = 60.0;
        if (skill != null){
            needMagic = skill.needMagic;
            cooldown = skill.cooldownTime;
        }

        // Only levels 2 to 10 get their own numeral. Any other level, such as 0 or 11, shows "I".
        String lev = "I";
        if (level == 2){
            lev = "II";
        }else if (level == 3){
            lev = "III";
        }else if (level == 4){
            lev = "IV";
        }else if (level == 5){
            lev = "V";
        }
        else if (level == 6){
            lev = "VI";
        }
        else if (level == 7){
            lev = "VII";
        }
        else if (level == 8){
            lev = "VIII";
        }
        else if (level == 9){
            lev = "IX";
        }
        else if (level == 10){
            lev = "X";
        }
        String name = itemName.replace("{level}", lev);

        List<String> lore = new ArrayList<>();
        for (int i=0;i<itemLore.size();i++){
            String line = itemLore.get(i);
            if (line.contains("{magic}")) line = line.replace("{magic}", String.valueOf(needMagic));
            if (line.contains("{player}")) line = line.replace("{player}", player);
            // Formats to one decimal in the default locale, so 60 becomes "60.0" and 12.25 becomes
            // "12.3" or "12.2" by rounding.
            if (line.contains("{cooldown}")) line = line.replace("{cooldown}",String.format("%.1f", cooldown));
            lore.add(line);
        }

        meta.setDisplayName(name);
        meta.setLore(lore);
        stack.setItemMeta(meta);

        NBTItem nbtItem = new NBTItem(stack);
        nbtItem.setString("skillOwner",player);
        nbtItem.setString("skillName",skillName);
        nbtItem.setInteger("skillLevel",level);
        // A number from RandomUtil in the 1000 to 9999 range, so stones built with the same owner,
        // skill and level usually differ in their NBT.
        nbtItem.setInteger("skillNumber", RandomUtil.getRandomInt(1000,9999));
        if (!itemNbt.equalsIgnoreCase("default")){
            // For example, "tier#gold" sets the string tag tier to "gold". Parts after a second
            // "#" are ignored, and a value with no "#" makes strings[1] throw.
            String[] strings = itemNbt.split("#");
            String key = strings[0]; String value = strings[1];
            nbtItem.setString(key,value);
        }
        // Returns the NBT-tagged copy, because the stack above does not carry the tags.
        return nbtItem.getItem();
    }

}
