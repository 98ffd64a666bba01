// 替身: Bukkit 的 Entity, 位置、名字、速度 (只记下并打印, 不移动实体) 与移除
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

    private final UUID uuid = UUID.randomUUID();
    private Location location;
    private Vector velocity = new Vector();
    private String customName;
    private boolean gravity = true;
    private boolean invulnerable;
    boolean dead;

    public Entity(Location location) {
        this.location = location.clone();
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        // This always succeeds, whereas Bukkit 1.12 returns false for a dead entity or one
        // carrying passengers.
        this.location = location.clone();
        return true;
    }

    // 自定义名字, 没有时为类型名
    public String getName() {
        return customName != null ? customName : getClass().getSimpleName();
    }

    public void setCustomName(String name) {
        customName = name;
    }

    // 按各轴的距离 (方盒) 找, 不含自己
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> list = getWorld().getNearbyEntities(location, x, y, z);
        list.remove(this);
        return list;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
        System.out.println("[速度] " + getName() + " " + velocity);
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        if (dead) return;
        dead = true;
        getWorld().getEntities().remove(this);
        System.out.println("[移除] " + getName() + " (" + getClass().getSimpleName() + ")");
    }
}
