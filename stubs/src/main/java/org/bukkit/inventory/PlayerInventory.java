// 替身: Bukkit 的 PlayerInventory, 36 格, 0-8 为快捷栏, 手持其中一格
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    private int heldItemSlot;

    public PlayerInventory() {
        super(null, 36, "container.inventory");
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("快捷栏格子须在 0 与 8 之间: " + slot);
        heldItemSlot = slot;
    }

    // 空手时为 AIR 物品
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item != null ? item : new ItemStack(Material.AIR);
    }

    // null 清空手持的格子
    public void setItemInMainHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }
}
