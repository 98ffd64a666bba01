// 替身: Citizens 的 NPC 登记表, 没人登记时为空
package net.citizensnpcs.api.npc;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Entity;

public class NPCRegistry {

    private final Set<UUID> npcs = new HashSet<>();

    // 把实体登记为 NPC (供测试)
    public void register(Entity entity) {
        npcs.add(entity.getUniqueId());
    }

    public boolean isNPC(Entity entity) {
        return npcs.contains(entity.getUniqueId());
    }
}
