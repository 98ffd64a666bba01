// 替身: Bukkit 的 Inventory, 有标题的一排格子; AIR 物品即空格
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    // 持有者不记: 代码只建无主的界面
    public Inventory(InventoryHolder holder, int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    // 空格为 null
    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    // 每个物品放进第一个空格; 放不下的按参数序号返回
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            // Never stacks onto a matching item, whereas Bukkit fills partial stacks first and
            // splits by max stack size.
            int slot = 0;
            while (slot < items.length && items[slot] != null) slot++;
            if (slot < items.length) items[slot] = add[i];
            else leftover.put(i, add[i]);
        }
        return leftover;
    }
}
