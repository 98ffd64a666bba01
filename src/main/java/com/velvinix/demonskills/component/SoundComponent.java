/*
 * Plays a sound to the caster only, either as a vanilla Bukkit sound or through DragonCore's
 * packet sender. It can also stop a DragonCore sound after a delay.
 */
package com.velvinix.demonskills.component;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.api.SkillComponent;

import eos.moe.dragoncore.network.PacketSender;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SoundComponent implements SkillComponent {
    private final String sound;
    private final float pitch;
    private final float volume;
    /**
     * Ticks before a DragonCore sound is stopped. The default -1, and any value under 5, leaves
     * the sound playing.
     */
    private long stopTick = -1;

    public SoundComponent(Sound sound, float pitch, float volume) {
        this.sound = String.valueOf(sound);
        this.pitch = pitch;
        this.volume = volume;
    }

    public SoundComponent(String sound, float pitch, float volume) {
        this.sound = sound;
        this.pitch = pitch;
        this.volume = volume;
    }

    public SoundComponent(String sound, float pitch, float volume,long stopTick) {
        this.sound = sound;
        this.pitch = pitch;
        this.volume = volume;
        this.stopTick = stopTick;
    }

    @Override
    public void execute(Player caster) {
        // Names of vanilla Sound constants play as vanilla sounds; any other string goes to
        // DragonCore as a custom sound.
        if (Arrays.stream(Sound.values()).anyMatch(s -> s.name().equals(sound))) {
            // Bukkit takes volume before pitch, while the constructors and the DragonCore call
            // take pitch first.
            caster.playSound(caster.getLocation(),Sound.valueOf(sound),volume,pitch);
            return;
        }
        PacketSender.sendPlaySound(caster, sound, pitch, volume, false, 0, 0, 0);
        // Only reached for DragonCore sounds, so stopTick has no effect on vanilla ones. For
        // example, 40 sends the stop packet 40 ticks after the sound starts.
        if (stopTick >= 5) {
            Bukkit.getScheduler().runTaskLater(SkillsMain.inst(), () -> {
                PacketSender.sendStopSound(caster, sound);
            }, stopTick);
        }
    }
}
