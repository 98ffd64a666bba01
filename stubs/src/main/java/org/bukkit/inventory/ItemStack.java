// 替身: Bukkit 的 ItemStack; 另有 getTags() (物品的 NBT 标签, NBTItem 替身存于此) 与一行可读的 toString()
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * No equals or hashCode, so two stacks are equal only when they are the same object, whereas
 * Bukkit compares type, amount, durability and meta.
 */
public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private Map<String, Object> tags = new LinkedHashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    // 副本; AIR 没有 meta, 为 null
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        return meta != null ? meta.clone() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    public Map<String, Object> getTags() {
        return tags;
    }

    @Override
    public ItemStack clone() {
        ItemStack item = new ItemStack(type, amount, durability);
        item.setItemMeta(meta);
        item.tags = new LinkedHashMap<>(tags);
        return item;
    }

    // 例: EMERALD x1 "灵石 - 赤焰旋风斩 [III]" 说明 [魔法消耗: 1 | 持有者: Steve] 标签 {skillLevel=3}
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(type.name());
        if (durability != 0) s.append(':').append(durability);
        s.append(" x").append(amount);
        if (meta != null && meta.hasDisplayName()) s.append(" \"").append(meta.getDisplayName()).append('"');
        if (meta != null && meta.hasLore()) s.append(" 说明 [").append(String.join(" | ", meta.getLore())).append(']');
        if (!tags.isEmpty()) s.append(" 标签 ").append(tags);
        return s.toString().replaceAll("§.", "");
    }
}
