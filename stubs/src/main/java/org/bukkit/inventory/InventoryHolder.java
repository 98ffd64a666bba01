// 替身: Bukkit 的 InventoryHolder
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
