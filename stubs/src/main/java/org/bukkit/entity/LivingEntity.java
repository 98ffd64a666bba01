// 替身: Bukkit 的 LivingEntity, 生命、伤害 (到 0 即死亡并移出世界) 与药水效果
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {

    private double health = 20;
    private double maxHealth = 20;
    private boolean ai = true;
    private boolean collidable = true;
    // 效果与其结束的刻
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Map<PotionEffectType, Integer> effectEnds = new LinkedHashMap<>();

    public LivingEntity(Location location) {
        super(location);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("生命须在 0 与 " + maxHealth + " 之间: " + health);
        this.health = health;
        if (health == 0) die();
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        // Any value is accepted, whereas Bukkit rejects a max health not above 0.
        this.maxHealth = maxHealth;
        health = Math.min(health, maxHealth);
    }

    public void damage(double amount) {
        damage(amount, null);
    }

    // 无敌或已死的实体不受伤害
    public void damage(double amount, Entity source) {
        // Health drops straight by amount, with no EntityDamageEvent, armor or no-damage ticks as
        // in Bukkit.
        if (dead || isInvulnerable()) return;
        health = Math.max(0, health - amount);
        System.out.println("[伤害] " + getName() + " 受到 " + String.format("%.1f", amount)
                + (source != null ? " (来自 " + source.getName() + ")" : "")
                + ", 生命 " + String.format("%.1f/%.1f", health, maxHealth));
        if (health == 0) die();
    }

    // 玩家死后留在世界里, 其余实体移出世界
    private void die() {
        System.out.println("[死亡] " + getName());
        if (this instanceof Player) return;
        dead = true;
        getWorld().getEntities().remove(this);
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    // 同类效果被新的替换
    public boolean addPotionEffect(PotionEffect effect) {
        // Replaces an existing effect of the same type, whereas Bukkit 1.12 without force keeps it
        // and returns false.
        effects.put(effect.getType(), effect);
        effectEnds.put(effect.getType(), Bukkit.getServer().getCurrentTick() + effect.getDuration());
        System.out.println("[药水] " + getName() + " " + effect.getType().getName() + " 增幅 " + effect.getAmplifier()
                + " 持续 " + effect.getDuration() + " 刻");
        return true;
    }

    // 仍在生效的效果, 时长为剩余刻数
    public Collection<PotionEffect> getActivePotionEffects() {
        List<PotionEffect> list = new ArrayList<>();
        int now = Bukkit.getServer().getCurrentTick();
        for (PotionEffect e : effects.values()) {
            int left = effectEnds.get(e.getType()) - now;
            if (left > 0) list.add(new PotionEffect(e.getType(), left, e.getAmplifier(), e.isAmbient(), e.hasParticles()));
        }
        return list;
    }

    public void setAI(boolean ai) {
        this.ai = ai;
    }

    public void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }
}
