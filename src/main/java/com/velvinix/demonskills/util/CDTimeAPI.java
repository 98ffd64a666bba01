/*
 * Tracks per-player skill cooldowns in memory as absolute expiry times in milliseconds.
 * setPlayerCD stores the current time plus the duration, getCD subtracts the current time to give
 * what remains, and isCD reports whether that is still positive. All three go through getCDData,
 * which finds or creates the player's record, so even a read adds one.
 */
package com.velvinix.demonskills.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

public class CDTimeAPI {

    /**
     * Holds one CDData per UUID; getCDData keeps it that way by scanning for a match before
     * adding.
     */
    private static HashSet<CDData> cdData = new HashSet<>();

    /**
     * 设置技能冷却时间
     *
     * @param uuid 玩家UUID
     * @param key  你的技能名称或技能ID
     * @param mills 冷却时间
     */
    public static void setPlayerCD(UUID uuid, String key, long mills) {
        CDData cd = getCDData(uuid);
        long now = System.currentTimeMillis();
        cd.setCD(key, now + mills);
    }

    /**
     * 获取技能冷却时间
     *
     * @param uuid 玩家UUID
     * @param key 你的技能名称或技能ID
     * @return 冷却时间(毫秒)
     */
    public static long getCD(UUID uuid, String key) {
        CDData cd = getCDData(uuid);
        long now = System.currentTimeMillis();
        // Example: a 5000 ms cooldown set at time 1000 stores 6000, so at time 3000 this returns
        // 3000. An unknown key reads as -1, which gives a large negative result, so isCD is false.
        return cd.getCD(key) - now;
    }

    /**
     * 判断技能是否在冷却中
     *
     * @param uuid 玩家UUID
     * @param key  你的技能名称或技能ID
     * @return 是否处于冷却中
     */
    public static boolean isCD(UUID uuid, String key) {
        return getCD(uuid, key) > 0;
    }

    /**
     * 获取玩家的技能冷却信息
     *
     * @param uuid 玩家uuid
     * @return 技能冷却信息类
     */
    public static CDData getCDData(UUID uuid) {
        for (CDData cDData : cdData) {
            if (cDData.getUuid().equals(uuid)) {
                return cDData;
            }
        }
        CDData data = new CDData(uuid);
        cdData.add(data);
        return data;
    }

    public static class CDData {

        private final UUID uuid;
        private final HashMap<String, Long> cdTime;

        public CDData(UUID uuid) {
            this.uuid = uuid;
            this.cdTime = new HashMap<>();
        }

        public UUID getUuid() {
            return uuid;
        }

        public void setCD(String key, long time) {
            cdTime.put(key, time);
        }

        public long getCD(String key) {
            return cdTime.getOrDefault(key, -1L);
        }
    }
}
