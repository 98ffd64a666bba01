// 替身: Bukkit 的 Location, 世界中的位置与朝向 (yaw 0 面朝 +Z)
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {

    private final World world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    public Location(World world, double x, double y, double z) {
        this(world, x, y, z, 0, 0);
    }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location add(Vector vec) {
        return add(vec.getX(), vec.getY(), vec.getZ());
    }

    // 不同世界之间无法测量, 抛出异常
    public double distance(Location o) {
        if (o.world != world) throw new IllegalArgumentException("不能测量两个世界之间的距离");
        return Math.sqrt(distanceSquared(o));
    }

    /**
     * This has no world check, unlike Bukkit's distanceSquared, which throws for locations in
     * different worlds. Here such callers simply get a number.
     */
    public double distanceSquared(Location o) {
        return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }

    public Vector toVector() {
        return new Vector(x, y, z);
    }

    // 视线的单位向量: yaw 绕 Y 轴 (0 为 +Z, 90 为 -X), pitch 向下为正
    public Vector getDirection() {
        double rotX = Math.toRadians(yaw);
        double rotY = Math.toRadians(pitch);
        double xz = Math.cos(rotY);
        return new Vector(-xz * Math.sin(rotX), -Math.sin(rotY), xz * Math.cos(rotX));
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }

    @Override
    public String toString() {
        return String.format("(%.1f, %.1f, %.1f)", x, y, z);
    }
}
