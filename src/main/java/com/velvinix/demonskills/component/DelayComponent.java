/*
 * Runs a list of child components for the same caster after a fixed delay, all inside one Bukkit
 * task. The children run in list order. An empty list schedules a task that does nothing.
 */
package com.velvinix.demonskills.component;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * 技能延迟设置 将后续技能组件延迟指定的ticks后执行
 */
public class DelayComponent implements SkillComponent {
    private final long delayTicks;
    private final List<SkillComponent> children;

    public DelayComponent(long delayTicks, List<SkillComponent> children) {
        this.delayTicks = delayTicks;
        this.children = children;
    }

    @Override
    public void execute(Player caster) {
        // delayTicks is in server ticks, so 20 is about one second at the normal rate.
        Bukkit.getScheduler().runTaskLater(SkillsMain.inst(), () -> {
            for (SkillComponent child : children) {
                child.execute(caster);
            }
        }, delayTicks);
    }
}
