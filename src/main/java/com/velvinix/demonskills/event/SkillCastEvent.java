/*
 * Defines a custom Bukkit event that carries the player who cast a skill and the Skill that was
 * cast. Bukkit locates an event's listeners through the one static HandlerList shared by all
 * instances.
 */
package com.velvinix.demonskills.event;

import com.velvinix.demonskills.core.Skill;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * 玩家通过按键释放技能后触发
 */
public class SkillCastEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Skill skill;

    public SkillCastEvent(Player player, Skill skill) {
        this.player = player;
        this.skill = skill;
    }

    public Player getPlayer() {
        return player;
    }

    public Skill getSkill() {
        return skill;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit calls this static accessor reflectively when listeners register, so it must return
     * the same list that getHandlers returns.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
