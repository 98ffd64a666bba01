// 替身: VexView 的按键事件, 玩家、键码与按下状态
package lk.vexview.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class KeyBoardPressEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final int key;
    private final boolean pressed;

    public KeyBoardPressEvent(Player player, int key, boolean pressed) {
        this.player = player;
        this.key = key;
        this.pressed = pressed;
    }

    public Player getPlayer() {
        return player;
    }

    public int getKey() {
        return key;
    }

    public boolean getEventKeyState() {
        return pressed;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
