// 替身: Citizens 的 CitizensAPI, 只给出 NPC 登记表
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPCRegistry;

public class CitizensAPI {

    private static final NPCRegistry registry = new NPCRegistry();

    public static NPCRegistry getNPCRegistry() {
        return registry;
    }
}
