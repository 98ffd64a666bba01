// 替身: Bukkit 的 InventoryView, 上方界面加玩家背包; 原始格号小于上方格数的属上方, 其后 27 格为背包 9-35, 再 9 格为快捷栏 0-8
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {

    private final Inventory top;
    private final PlayerInventory bottom;
    private final HumanEntity player;

    public InventoryView(Inventory top, PlayerInventory bottom, HumanEntity player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public String getTitle() {
        return top.getTitle();
    }

    public ItemStack getItem(int rawSlot) {
        if (rawSlot < top.getSize()) return top.getItem(rawSlot);
        int slot = rawSlot - top.getSize();
        return bottom.getItem(slot < 27 ? slot + 9 : slot - 27);
    }
}
