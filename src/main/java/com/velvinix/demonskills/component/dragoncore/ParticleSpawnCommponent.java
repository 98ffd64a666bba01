/*
 * Shows a DragonCore particle effect attached to the caster, either once right away or several
 * times one second apart. Each spawn sends to the caster, through PacketSender, the particleName
 * with the ".particle" suffix, a fresh random id, the caster's UUID as the entity, a zero offset
 * and spawnTimer.
 */
package com.velvinix.demonskills.component.dragoncore;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;
import com.velvinix.demonskills.api.TargetSelector;

import eos.moe.dragoncore.network.PacketSender;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ParticleSpawnCommponent implements SkillComponent {
    private final String particleName;
    private final int spawnTimer;
    private int spawnCount = 1;
    private TargetSelector selector = null;

    public ParticleSpawnCommponent(String particleName, int spawnTimer) {
        this.particleName = particleName;
        this.spawnTimer = spawnTimer;
    }

    public ParticleSpawnCommponent(String particleName, int spawnTimer, int spawnCount) {
        this.particleName = particleName;
        this.spawnTimer = spawnTimer;
        this.spawnCount = spawnCount;
    }

    @Override
    public void execute(Player caster) {
        UUID entityUUID = caster.getUniqueId();
        // A count of 1 is sent immediately without scheduling. A count of 0 or less falls into the
        // loop below and sends nothing.
        if (spawnCount == 1) {
            // 创建一个新的粒子UUID
            String particleUUID = UUID.randomUUID().toString();
            PacketSender.addParticle(
                    caster,
                    particleName+".particle",
                    particleUUID,
                    entityUUID.toString(),
                    "0,0,0",
                    spawnTimer
            );
        }
        else{
            // Spawn i runs i * 20 ticks after the cast, so a spawnCount of 3 sends at 0, 20 and 40
            // ticks.
            for (int i = 0; i < spawnCount;i++){
                Bukkit.getScheduler().runTaskLater(SkillsMain.inst(),()->{

                    // Each scheduled repeat gets its own new id.
                    String particleUUID = UUID.randomUUID().toString();
                    PacketSender.addParticle(
                            caster,
                            particleName+".particle",
                            particleUUID,
                            entityUUID.toString(),
                            "0,0,0",
                            spawnTimer
                    );
                }, i*20L);
            }
        }
    }
}
