// 替身: Bukkit 的 Vector, 代码用到的向量运算 (改动自身并返回自身)
package org.bukkit.util;

/**
 * Lacks Bukkit's equals and hashCode, so vectors compare by identity.
 */
public class Vector implements Cloneable {

    private double x;
    private double y;
    private double z;

    public Vector() {
    }

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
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

    public Vector setX(double x) {
        this.x = x;
        return this;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public Vector setZ(double z) {
        this.z = z;
        return this;
    }

    public Vector add(Vector v) {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    public Vector subtract(Vector v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    // 零向量得到 NaN 分量
    public Vector normalize() {
        return multiply(1 / length());
    }

    public double dot(Vector v) {
        return x * v.x + y * v.y + z * v.z;
    }

    @Override
    public Vector clone() {
        return new Vector(x, y, z);
    }

    @Override
    public String toString() {
        // Two decimals in brackets; Bukkit's Vector prints the raw values joined by commas.
        return String.format("(%.2f, %.2f, %.2f)", x, y, z);
    }
}
