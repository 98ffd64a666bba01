/*
 * Plays a DragonCore animation on the caster's own model. When stopTick is 5 or more, it removes
 * the animation that many ticks later.
 */
package com.velvinix.demonskills.component.dragoncore;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;

import eos.moe.dragoncore.network.PacketSender;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerAnimationComponent implements SkillComponent {
    private String animationKey;
    /**
     * The default -1, like any value below 5, means this component never removes the animation. A
     * value of 20 would remove it after 20 ticks.
     */
    private long stopTick = -1;

    public PlayerAnimationComponent(String animationKey) {
        this.animationKey = animationKey;
    }

    public PlayerAnimationComponent(String animationKey, long stopTick) {
        this.animationKey = animationKey;
        this.stopTick = stopTick;
    }

    @Override
    public void execute(Player caster){
        PacketSender.setPlayerAnimation(caster,animationKey);
        if (stopTick >= 5) {
            Bukkit.getScheduler().runTaskLater(SkillsMain.inst(), () -> {
                PacketSender.removePlayerAnimation(caster);
            }, stopTick);
        }

    }
}
