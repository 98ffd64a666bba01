// 替身: DemonTeam 的队伍, 成员按玩家名
package me.Demon.DemonTeam;

import java.util.List;

public class TeamData {

    private final List<String> memberList;

    public TeamData(List<String> memberList) {
        this.memberList = memberList;
    }

    public List<String> getMemberList() {
        return memberList;
    }
}
