// 替身: Bukkit 的 InventoryClickEvent (没有光标上的物品: 未取消的点击不搬动物品)
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private final int rawSlot;
    private final ClickType click;
    private boolean cancel;

    /**
     * Bukkit's constructor also takes a slot type and an inventory action, but this one keeps only
     * the raw slot and click type.
     */
    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ClickType getClick() {
        return click;
    }

    public ItemStack getCurrentItem() {
        return transaction.getItem(rawSlot);
    }

    public HumanEntity getWhoClicked() {
        return transaction.getPlayer();
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
