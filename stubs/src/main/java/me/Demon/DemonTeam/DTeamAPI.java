// 替身: DemonTeam 的 DTeamAPI, 按玩家名查队伍
package me.Demon.DemonTeam;

import java.util.HashMap;
import java.util.Map;

public class DTeamAPI {

    private static final Map<String, TeamData> teams = new HashMap<>();

    // 队伍按每个成员的名字登记 (供测试)
    public static void addTeam(TeamData team) {
        for (String member : team.getMemberList()) {
            teams.put(member, team);
        }
    }

    public static TeamData getPlayerTeam(String playerName) {
        return teams.get(playerName);
    }
}
