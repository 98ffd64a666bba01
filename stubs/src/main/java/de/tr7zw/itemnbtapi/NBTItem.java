// 替身: NBT-API 的 NBTItem, 标签存于替身 ItemStack 的 getTags()
package de.tr7zw.itemnbtapi;

import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class NBTItem {

    private final ItemStack item;

    // 在物品的副本上读写, 原物品不变
    public NBTItem(ItemStack item) {
        this.item = item.clone();
    }

    public boolean hasKey(String key) {
        return item.getTags().containsKey(key);
    }

    public String getString(String key) {
        Object value = item.getTags().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public Integer getInteger(String key) {
        Object value = item.getTags().get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void setString(String key, String value) {
        item.getTags().put(key, value);
    }

    public void setInteger(String key, Integer value) {
        item.getTags().put(key, value);
    }

    public ItemStack getItem() {
        return item;
    }
}
