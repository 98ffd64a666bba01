/*
 * Runs each of the thirteen skills in SKILLS against one zombie and checks for its damage line and
 * its own effect line. After the two jumping skills, it also checks that fall damage is blocked at
 * first and then returns. componentEdgeCases calls components directly, outside any skill, to
 * check sound argument order and that continued damage and particles stop once the caster changes
 * world. Between skills, the loop clears the core cooldown and cancels the plugin's scheduled
 * tasks, so each skill starts without the previous skill's cooldown or leftover tasks.
 */
package com.velvinix.demonskills;

import static org.junit.jupiter.api.Assertions.*;

import com.velvinix.demonskills.api.TargetSelector;
import com.velvinix.demonskills.component.SoundComponent;
import com.velvinix.demonskills.component.damage.DamageContinuedComponent;
import com.velvinix.demonskills.component.dragoncore.ParticleSpawnContinuedComponent;
import com.velvinix.demonskills.util.CDTimeAPI;

import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;

/** 13 个技能各自的效果: 伤害、药水、速度、DragonCore 包、盔甲架、粒子; 跳跃技能后的免摔; 组件的边界情形 */
class SkillEffectsTest extends ServerTest {

    // 技能, 施放后的控制台行 (以 | 分隔, 到首次伤害为止), 应出现的效果
    private static final String[][] SKILLS = {
        {"狱炎怒吼", "wait 5", "[药水] Zombie SLOW 增幅 2"},
        {"爆火龙疾", "wait 25|fall 5", "[药水] Steve LEVITATION"},
        {"重力压制", "wait 12", "[药水] Zombie SLOW 增幅 4"},
        {"赤焰旋风斩", "wait 8", "<- 模型动作 战士技能 旋风斩"},
        {"斩空陨击", "wait 12|fall 5|wait 3", "[速度] Steve (-0.00, -1.50, 0.30)"},
        {"崩地裂刺", "wait 5", "[速度] Zombie (0.00, 0.80, 0.00)"},
        {"牵魂法阵", "wait 10", "[速度] Zombie (0.00, 0.10, -0.60)"},
        {"逐风三式", "wait 5", "<- 模型动作 @游灵剑技1 youling_skill1"},
        {"破空闪击", "wait 15", "[速度] Steve (-0.00, -0.10, 3.00)"},
        {"苍锋剑气", "wait 16", "[移除] @游灵剑技3 (ArmorStand)"},
        {"剑舞八荒", "wait 4", "<- 打开界面 禁止操作"},
        {"逐影破空斩", "wait 8", "<- 动作 逐影破空斩"},
        {"幻刃屠龙舞", "wait 10", "[生成] @游灵剑技6 (ArmorStand)"},
    };

    // 每个技能伤害前方的怪并显示其效果; 爆火龙疾与斩空陨击落地后 anti_fall 期间摔落无伤, 过后有伤
    @Test
    void everySkillRunsItsEffects() {
        // The zombie is placed at x 0, z 2, straight ahead of the player, who stands at the origin
        // facing +Z, so every skill finds it in front.
        run("attr 物理伤害 100", "spawn Zombie 0 2 100000");
        for (String[] s : SKILLS) {
            // /skills clears only the skill's own cooldown (see SkillCastTest). Setting
            // coreSkillCd to -1 removes the core cooldown that the previous skill started, which
            // would otherwise block this cast.
            CDTimeAPI.setPlayerCD(player.getUniqueId(), "coreSkillCd", -1);
            // Joins the cast with the skill's own steps and splits at '|'. For example, 斩空陨击
            // becomes "/skills 斩空陨击", "wait 12", "fall 5", "wait 3".
            String out = run(("/skills " + s[0] + "|" + s[1]).split("\\|"));
            assertTrue(out.contains("施展技能 " + s[0]) && out.contains("[伤害] Zombie 受到") && out.contains(s[2]), s[0] + "\n" + out);
            // Only 爆火龙疾 and 斩空陨击 have fall steps. The first fall lands during anti_fall and must
            // not hurt Steve, while a fall after a further wait 10 deals 5.0.
            if (s[1].contains("fall")) {
                assertFalse(out.contains("[伤害] Steve"), out);
                assertTrue(run("wait 10", "fall 5").contains("[伤害] Steve 受到 5.0"));
            }
            // 余下的效果不带进下一个技能
            server.getScheduler().cancelTasks(SkillsMain.inst());
        }
        String status = run("status");
        // Each name is bounded by spaces so that it matches whole. The list holds every Particle
        // constant except END_ROD, and all of them must have shown up in the status output by the
        // end of the loop.
        for (String p : new String[] {"CRIT", "ENCHANTMENT_TABLE", "LAVA", "PORTAL", "REDSTONE", "SMOKE_LARGE", "SPELL_WITCH"}) {
            assertTrue(status.contains(" " + p + " "), p + "\n" + status);
        }
    }

    // 声音的音量与音调各归其位, 带下划线的自定义声音交给 DragonCore; 施放者换了世界, 持续伤害与持续粒子停下
    @Test
    void componentEdgeCases() {
        World world = player.getWorld();
        LivingEntity mob = world.spawn(new Location(world, 0, 64, 2), LivingEntity.class, null);
        // Returns only this mob, whatever the caster, so no range search decides the targets.
        TargetSelector only = c -> Collections.<Entity>singletonList(mob);
        // The components run from a plugin task with delay 0, which the wait 2 below picks up
        // along with the first ticks of the continued components.
        server.getScheduler().runTaskLater(SkillsMain.inst(), () -> {
            // The constructor takes pitch 1.2 and then volume 0.5, and the output line must read
            // 音量 0.5 音调 1.2, so swapping the two values would fail the check.
            new SoundComponent(Sound.ENTITY_GENERIC_EXPLODE, 1.2f, 0.5f).execute(player);
            new SoundComponent("skill_hit", 1f, 1f).execute(player);
            new DamageContinuedComponent(1, only, 5, 4).execute(player);
            new ParticleSpawnContinuedComponent("火焰", only, 5, 4).execute(player);
        }, 0);
        String out = run("wait 2");
        assertTrue(out.contains("[声音] Steve ENTITY_GENERIC_EXPLODE 音量 0.5 音调 1.2") && out.contains("<- 声音 skill_hit "), out);
        assertTrue(out.contains("[伤害] LivingEntity") && out.contains("<- 粒子"), out);
        // After the teleport into a new World, the caster's world no longer matches the mob's. The
        // absence of any "[异常]" line means the continued components stopped without throwing.
        player.teleport(new Location(new World(), 0, 64, 0));
        out = run("wait 20");
        assertFalse(out.contains("[伤害]") || out.contains("<- 粒子") || out.contains("[异常]"), out);
    }
}
