/*
 * A single skill step that acts when it is run for the casting player.
 */
package com.velvinix.demonskills.api;

import org.bukkit.entity.Player;

public interface SkillComponent {
    void execute(Player caster);
}
