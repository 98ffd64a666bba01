/*
 * Spawns a marker armor stand above the caster that plays a DragonCore model animation and follows
 * the caster until it is removed. Three tasks share the stand. One starts the animation after
 * delay ticks, one removes the stand after deleteTime ticks, and one teleports it to the caster
 * every 2 ticks.
 */
package com.velvinix.demonskills.component.dragoncore;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;

import eos.moe.dragoncore.network.PacketSender;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class StandAnimationComponent implements SkillComponent {
    private String entityName;
    private String animationKey;
    private long delay;
    private long deleteTime;
    private double add_y = 1.1;

    public StandAnimationComponent(String entityName, String animationKey, long delay, long deleteTime) {
        this.entityName = entityName;
        this.animationKey = animationKey;
        this.delay = delay;
        this.deleteTime = deleteTime;
    }

    public StandAnimationComponent(String entityName, String animationKey, long delay, long deleteTime, double add_y) {
        this.entityName = entityName;
        this.animationKey = animationKey;
        this.delay = delay;
        this.deleteTime = deleteTime;
        this.add_y = add_y;
    }

    @Override
    public void execute(Player caster){
        // add_y lifts the stand above the caster's feet, by 1.1 blocks by default.
        Location location = caster.getLocation().clone().add(0, add_y, 0);
        // The consumer configures the stand before it is added to the world, so it never appears
        // with gravity, AI or collision.
        ArmorStand armorStand = location.getWorld().spawn(location, ArmorStand.class,stand -> {
            stand.setCustomName(entityName);
            stand.setGravity(false);
            stand.setAI(false);
            stand.setMarker(true);
            stand.setCollidable(false);
            stand.setInvulnerable(true);
        });
        new BukkitRunnable(){
            @Override
            public void run(){
                PacketSender.setModelEntityAnimation(armorStand,animationKey,0);
            }
        }.runTaskLater(SkillsMain.inst(),delay);
        // deleteTime counts from the cast, not from the end of delay. Removing the stand also ends
        // the follow task below.
        Bukkit.getScheduler().runTaskLater(SkillsMain.inst(),()->{
            armorStand.remove();
        },deleteTime);

        new BukkitRunnable(){
            @Override
            public void run(){
                // Once remove() has run, the stand reports dead, and that is what stops this
                // 2-tick loop. Until then, the stand is moved to the caster's location plus add_y,
                // starting 2 ticks after the cast.
                if (armorStand == null || armorStand.isDead()){
                    cancel();
                    return;
                }
                armorStand.teleport(caster.getLocation().clone().add(0, add_y, 0));
            }
        }.runTaskTimer(SkillsMain.inst(),2L,2L);
    }
}
