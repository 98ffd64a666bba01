// 替身: Bukkit 的 PlayerInteractEvent (只有对空气的动作, 没有方块)
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;

/**
 * Not Cancellable, unlike Bukkit's PlayerInteractEvent.
 */
public class PlayerInteractEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();
    private final Action action;

    public PlayerInteractEvent(Player who, Action action) {
        super(who);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
