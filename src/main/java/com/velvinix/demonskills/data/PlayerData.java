/*
 * Keeps one player's magic pool, skill levels, cooldowns, and the skill and item bound to each key
 * number. The data is backed by a YAML file named after the player under
 * plugins/DemonSkills/PlayerData. The constructor loads the maximum magic and the KeyBoard
 * section, then rebuilds the bindings and levels from the NBT of each stored item. SavePlayerData
 * writes back only the maximum magic and the keyboard items. Current magic and cooldowns live in
 * memory only, and levels are rebuilt from the items on the next load.
 */
package com.velvinix.demonskills.data;

import de.tr7zw.itemnbtapi.NBTItem;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import me.Demon.DemonPlugin.DemonAPI;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class PlayerData {

    private File file;
    private FileConfiguration configuration;
    private String name;
    private int magicNow;
    private int magicMax;
    private HashMap<String, Integer> skillLevelMap = new HashMap<>();
    private HashMap<String, Double> cooldownMap = new HashMap<>();
    private HashMap<Integer,String> skillBindMap = new HashMap<>();

    private HashMap<Integer, ItemStack> keyBoardStackMap = new HashMap<>();

    public PlayerData(String playerName)
    {
        this.name = playerName;

        // The parent folder is created when the file is missing so a later save can write it. A
        // missing file loads as an empty configuration, so every default below applies.
        file = new File("plugins/DemonSkills/PlayerData", playerName + ".yml");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            configuration = YamlConfiguration.loadConfiguration(file);
        } else
            configuration = YamlConfiguration.loadConfiguration(file);

        // Falls back to 50 when Magic is absent, and current magic starts full on every load.
        magicMax = configuration.getInt("Magic",50);
        magicNow = magicMax;
        loadSkillsKeyBoard();
    }

    private void loadSkillsKeyBoard(){
        ConfigurationSection section = configuration.getConfigurationSection("KeyBoard");
        if (section == null) return;
        Set<String> keySet = section.getKeys(false);
        for (String key : keySet){
            // Section keys must be integer strings. A non-numeric key throws NumberFormatException
            // and aborts construction.
            int keyBoard = Integer.parseInt(key);
            ItemStack itemStack = section.getItemStack(key);
            // An entry is skipped, leaving that key unbound, if its item is empty, carries lore by
            // DemonAPI's test, or has no skillName tag.
            if (DemonAPI.itemIsNull(itemStack)) continue;
            if (DemonAPI.itemIsLore(itemStack)) continue;
            NBTItem nbtItem = new NBTItem(itemStack);
            if (!nbtItem.hasKey("skillName")) continue;
            String skillName = nbtItem.getString("skillName");
            int level = nbtItem.getInteger("skillLevel");
            skillBindMap.put(keyBoard,skillName);
            skillLevelMap.put(skillName,level);
            keyBoardStackMap.put(keyBoard,itemStack);
            System.out.println("#[Load] skillName: " + key + "  level: " + skillName + " keyBoard: " + keyBoard);
        }
    }

    public void SavePlayerData()
    {
        configuration.set("Magic", magicMax);

        // Clears the section first so keys no longer in keyBoardStackMap are not written again and
        // do not come back on the next load.
        configuration.set("KeyBoard",null);
        for (Integer keyBoard : keyBoardStackMap.keySet()){
            ItemStack keyBoardStack = keyBoardStackMap.get(keyBoard);

            configuration.set("KeyBoard." + keyBoard ,keyBoardStack);
        }

        try {
            configuration.save(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String getPlayerName() {
        return name;
    }

    public int getMagicNow(){
        return magicNow;
    }
    /**
     * For example, with magicNow 5 and amount 10 this returns false. takeMagicNow does no check of
     * its own, so subtracting more than magicNow leaves a negative value.
     */
    public boolean hasMagic(int amount){
        if (magicNow >= amount) return true;
        return false;
    }
    public void takeMagicNow(int amount){
        magicNow -= amount;
    }
    public void setMagicNow(int newMagic){
        magicNow = newMagic;
    }

    public int getMagicMax(){
        return magicMax;
    }

    /**
     * Clears levels and stored items but keeps skillBindMap and cooldownMap. SkillsGui calls this
     * right before rebinding all five keys.
     */
    public void resetSkillDataMap(){
        skillLevelMap = new HashMap<>();

        keyBoardStackMap = new HashMap<>();
    }

    /**
     * A skill with no recorded level reports level 1.
     */
    public int getSkillLevel(String skill){
        if (skillLevelMap.containsKey(skill)) return skillLevelMap.get(skill);
        return 1;
    }

    public void setSkillLevel(String skillName,int level){
        skillLevelMap.put(skillName,level);
    }

    /**
     * Binding a key to "default", in any case, also drops that key's stored item so it is not
     * saved.
     */
    public void setSkillBindMap(int keyBoard,String skillName){
        skillBindMap.put(keyBoard,skillName);
        if (skillName.equalsIgnoreCase("default")) keyBoardStackMap.remove(keyBoard);
    }

    public String getSkillNameBind(int keyBoard){
        if (skillBindMap.containsKey(keyBoard)) return skillBindMap.get(keyBoard);
        return "default";
    }

    public void setKeyBoardStackMap(int keyBoard,ItemStack keyBoardStack){
        keyBoardStackMap.put(keyBoard,keyBoardStack);
    }

    public HashMap<Integer, ItemStack> getKeyBoardStackMap() {
        return keyBoardStackMap;
    }

    public void setCooldownData(String skillName,double cooldown){
        cooldownMap.put(skillName,cooldown);
    }
    /**
     * A skill with no recorded cooldown reports 60.0, the same fallback SkillData uses.
     */
    public double getCooldownData(String skillName){
        if (cooldownMap.containsKey(skillName)) return cooldownMap.get(skillName);
        return 60.0;
    }

}
