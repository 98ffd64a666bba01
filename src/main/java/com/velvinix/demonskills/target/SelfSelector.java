/*
 * Targets only the caster, as a one-element list that cannot be modified.
 */
package com.velvinix.demonskills.target;

import com.velvinix.demonskills.api.TargetSelector;

import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class SelfSelector implements TargetSelector {
    @Override
    public List<Entity> selectTargets(Player caster) {
        return Collections.singletonList(caster);
    }
}
