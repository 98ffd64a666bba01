/*
 * Caches PlayerData by exact player name, creating and storing one on first request so that
 * getPlayerData does not return null. SaveAllPlayerData calls SavePlayerData on each cached entry.
 */
package com.velvinix.demonskills.manage;

import com.velvinix.demonskills.data.PlayerData;

import java.util.HashMap;

public class PlayerManager {

    private HashMap<String, PlayerData> playerDataMap = new HashMap<>();

    public void SaveAllPlayerData() {
        for (PlayerData playerData : playerDataMap.values()) {
            playerData.SavePlayerData();
        }
    }

    public PlayerData getPlayerData(String playerName) {
        if (!playerDataMap.containsKey(playerName)) {
            playerDataMap.put(playerName, new PlayerData(playerName));
        }

        return playerDataMap.get(playerName);
    }

}
