// 替身: SkillAPI 的技能, 名字与冷却秒数
package com.sucy.skill.api.skills;

public class Skill {

    private final String name;
    private final double cooldown;

    public Skill(String name, double cooldown) {
        this.name = name;
        this.cooldown = cooldown;
    }

    public String getName() {
        return name;
    }

    /**
     * A single fixed cooldown in seconds. SkillAPI's Skill takes the skill level for this.
     */
    public double getCooldown() {
        return cooldown;
    }
}
