/*
 * Skill step that records a cooldown for the caster through CDTimeAPI, keyed by the caster's UUID
 * and cdKey, lasting cdMillis. It sets the cooldown but never checks it.
 */
package com.velvinix.demonskills.component;

import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.util.CDTimeAPI;

import org.bukkit.entity.Player;

/** 设置玩家CD */
public class CdTimeComponent implements SkillComponent {
    private final String cdKey;
    private final long cdMillis;

    public CdTimeComponent(String cdKey, long cdMillis) {
        this.cdKey = cdKey;
        this.cdMillis = cdMillis;
    }

    @Override
    public void execute(Player caster) {
        CDTimeAPI.setPlayerCD(caster.getUniqueId(),cdKey,cdMillis);
    }
}
