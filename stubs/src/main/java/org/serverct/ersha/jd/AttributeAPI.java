// 替身: AttributePlus 的 AttributeAPI, 每个玩家一份属性
package org.serverct.ersha.jd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.serverct.ersha.jd.attribute.AttributeData;

public class AttributeAPI {

    private static final Map<UUID, AttributeData> data = new HashMap<>();

    public static AttributeData getAttrData(Player player) {
        return data.computeIfAbsent(player.getUniqueId(), uuid -> new AttributeData());
    }
}
