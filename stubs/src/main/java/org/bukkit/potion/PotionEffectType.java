// 替身: Bukkit 的 PotionEffectType, 代码用到的效果类型
package org.bukkit.potion;

public class PotionEffectType {

    /**
     * Only two of Bukkit's types.
     */
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
    public static final PotionEffectType LEVITATION = new PotionEffectType("LEVITATION");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
