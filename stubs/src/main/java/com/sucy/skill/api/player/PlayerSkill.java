// 替身: SkillAPI 中玩家拥有的技能, 带等级与冷却
package com.sucy.skill.api.player;

import com.sucy.skill.api.skills.Skill;

public class PlayerSkill {

    private final Skill data;
    private int level = 1;
    private long cooldownEnd;

    PlayerSkill(Skill data) {
        this.data = data;
    }

    public Skill getData() {
        return data;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    int getLevel() {
        return level;
    }

    public void refreshCooldown() {
        cooldownEnd = 0;
    }

    // 剩余冷却, 毫秒
    long getCooldownLeft() {
        return cooldownEnd - System.currentTimeMillis();
    }

    void startCooldown() {
        // Ignores level, unlike SkillAPI's per-level cooldown.
        cooldownEnd = System.currentTimeMillis() + (long) (data.getCooldown() * 1000.0);
    }
}
