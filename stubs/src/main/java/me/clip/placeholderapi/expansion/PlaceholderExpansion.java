// 替身: PlaceholderAPI 的变量扩展, register() 按标识登记
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract String onPlaceholderRequest(Player player, String params);

    public boolean persist() {
        return false;
    }

    public boolean canRegister() {
        return true;
    }

    public boolean register() {
        if (!canRegister()) return false;
        return PlaceholderAPI.registerExpansion(this);
    }
}
