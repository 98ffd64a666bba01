// 替身: Bukkit 的 World, 实体列表、生成实体、按类型计数的粒子与按方盒距离找附近实体
package org.bukkit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Consumer;

public class World {

    private final List<Entity> entities = new ArrayList<>();
    private final Map<Particle, Integer> particleCounts = new EnumMap<>(Particle.class);

    // 世界自己的列表: 服务端把玩家放进来, 实体移除时从中拿掉
    public List<Entity> getEntities() {
        // The live list is returned, so changing it adds or removes entities in this stub, unlike
        // Bukkit, which returns a new list.
        return entities;
    }

    public List<Player> getPlayers() {
        List<Player> list = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player) list.add((Player) entity);
        }
        return list;
    }

    // 实体类须有 (Location) 构造器; function 在实体进入世界之前调用
    public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<T> function) {
        T entity;
        try {
            entity = clazz.getConstructor(Location.class).newInstance(location);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("无法生成 " + clazz.getSimpleName(), e);
        }
        if (function != null) function.accept(entity);
        entities.add(entity);
        System.out.println("[生成] " + entity.getName() + " (" + clazz.getSimpleName() + ") 于 " + location);
        return entity;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // Only the per-type count is kept, and location, offsets and extra are ignored.
        particleCounts.merge(particle, count, Integer::sum);
    }

    // 至今生成的粒子数, 按类型 (供控制台 status)
    public Map<Particle, Integer> getParticleCounts() {
        return particleCounts;
    }

    public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : entities) {
            Location l = entity.getLocation();
            // Only each entity's location point is tested against the box, whereas Bukkit tests
            // entity bounding boxes.
            if (Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z) list.add(entity);
        }
        return list;
    }
}
