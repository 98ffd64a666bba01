/*
 * Cancels fall damage to players while they hold a cooldown under the key "anti_fall". Skills that
 * launch the player set this key so that the landing does no harm.
 */
package com.velvinix.demonskills.listener;

import com.velvinix.demonskills.util.CDTimeAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * 跳跃类技能落地期间(anti_fall)免除摔落伤害
 */
public class PlayerListener implements Listener {

    @EventHandler
    public void onFall(EntityDamageEvent e) {
        if (e.getCause() != EntityDamageEvent.DamageCause.FALL) return;
        if (!(e.getEntity() instanceof Player)) return;
        // The key must match, character for character, the one the skill components set, or the
        // landing is not protected.
        if (CDTimeAPI.isCD(e.getEntity().getUniqueId(), "anti_fall")) {
            e.setCancelled(true);
        }
    }
}
