// 替身: Bukkit 的 HumanEntity, 名字、背包与打开的界面
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openView;

    public HumanEntity(Location location, String name) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    // 没有打开的界面时为 null
    public InventoryView getOpenInventory() {
        return openView;
    }

    // 先关掉已打开的界面; 打印标题与每个有物品的格子
    public InventoryView openInventory(Inventory inv) {
        // No InventoryOpenEvent is fired, so opening can't be cancelled as in Bukkit; only closing
        // a previous view raises an event.
        closeInventory();
        openView = new InventoryView(inv, inventory, this);
        System.out.println("[界面] " + name + " 打开 " + openView.getTitle().replaceAll("§.", "") + " (" + inv.getSize() + " 格)");
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item != null && item.getType() != Material.AIR) System.out.println("  " + i + ": " + item);
        }
        return openView;
    }

    // 有打开的界面时关掉它并触发 InventoryCloseEvent
    public void closeInventory() {
        InventoryView view = openView;
        if (view == null) return;
        openView = null;
        System.out.println("[界面] " + name + " 关闭 " + view.getTitle().replaceAll("§.", ""));
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
    }
}
