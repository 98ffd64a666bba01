// 替身: Bukkit 的 ArmorStand
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {

    private boolean marker;

    public ArmorStand(Location location) {
        super(location);
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }
}
