/*
 * Checks which entities each target selector returns around a caster, and how DamageComponent
 * handles normal and armour-piercing damage. mob finds a spawned entity by name. names keeps the
 * selector's order for the one case where order matters, while sorted puts the names into a
 * TreeSet so that unordered results compare as a single string.
 */
package com.velvinix.demonskills;

import static org.junit.jupiter.api.Assertions.*;

import com.velvinix.demonskills.api.TargetSelector;
import com.velvinix.demonskills.component.damage.DamageComponent;
import com.velvinix.demonskills.target.ConeEnemiesSelector;
import com.velvinix.demonskills.target.NearestEnemiesSelector;
import com.velvinix.demonskills.target.TeamPlayerSelector;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import me.Demon.DemonTeam.DTeamAPI;
import me.Demon.DemonTeam.TeamData;

import net.citizensnpcs.api.CitizensAPI;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** 目标选择器 (排除施放者、盔甲架、NPC; 锥角; 数量上限) 与伤害组件的破甲分支 */
class TargetSelectorTest extends ServerTest {

    private Entity mob(String name) {
        // Fails the test and names the missing entity, rather than returning null.
        for (Entity e : player.getWorld().getEntities()) if (e.getName().equals(name)) return e;
        throw new AssertionError(name);
    }

    private static List<String> names(List<Entity> list) {
        String[] a = new String[list.size()];
        for (int i = 0; i < a.length; i++) a[i] = list.get(i).getName();
        return Arrays.asList(a);
    }

    private static String sorted(List<Entity> list) {
        return new TreeSet<>(names(list)).toString();
    }

    // 玩家在原点朝 +Z: A、B 在前, Side 在前方偏 71.6 度, Back 在后, 前方还有 NPC 与盔甲架, Far 在范围外
    @Test
    void selectorsSkipCasterStandsAndNpcs() {
        // With the player at the origin, the distances are Npc 1, A 2, Back 3, Side √10 ≈ 3.16, B
        // 4 and Far 20. Side lies atan(3/1) ≈ 71.6° off the +Z facing.
        run("spawn B 0 4", "spawn A 0 2", "spawn Side 3 1", "spawn Back 0 -3", "spawn Npc 0 1", "spawn Far 0 20");
        World world = player.getWorld();
        world.spawn(new Location(world, 0, 64, 3), ArmorStand.class, null);
        CitizensAPI.getNPCRegistry().register(mob("Npc"));

        // Range 5 leaves out Far at 20, Npc once it is registered below, the armour stand at z 3
        // and Steve as the caster.
        assertEquals("[A, B, Back, Side]", sorted(new NearestEnemiesSelector(5).selectTargets(player)));
        // With a cap of 2, the nearest come first: A at 2, then Back at 3.
        assertEquals(Arrays.asList("A", "Back"), names(new NearestEnemiesSelector(5, 2).selectTargets(player)));
        // The angle is the full width, ±45° about +Z, so Side at 71.6° is left out. At 160 (±80°)
        // Side is taken in, and Back, at 180°, is outside both.
        assertEquals("[A, B]", sorted(new ConeEnemiesSelector(5, 90).selectTargets(player)));
        assertEquals("[A, B, Side]", sorted(new ConeEnemiesSelector(5, 160).selectTargets(player)));
        // The cap of 2 cuts the three cone hits to two.
        assertEquals(2, new ConeEnemiesSelector(5, 160, 2).selectTargets(player).size());
        // 无队伍: 增益选不到人, 非增益选附近全部
        assertTrue(new TeamPlayerSelector(5).selectTargets(player).isEmpty());
        assertEquals("[A, B, Back, Side]", sorted(new TeamPlayerSelector(5, 0, false).selectTargets(player)));
        // 有队伍 (Alex 与 Bob): 增益只选队友, 非增益选队外的玩家与怪
        Player alex = new Player(new Location(world, 0, 64, 0), "Alex");
        world.getEntities().add(alex);
        world.getEntities().add(new Player(new Location(world, 1, 64, 0), "Bob"));
        DTeamAPI.addTeam(new TeamData(Arrays.asList("Alex", "Bob")));
        // Buff selection from Alex returns only his teammate Bob and leaves Alex himself out.
        assertEquals("[Bob]", sorted(new TeamPlayerSelector(5, 0, true).selectTargets(alex)));
        // Non-buff selection from Alex returns everyone in range outside the team, including Steve
        // at distance 0, but not Bob.
        assertEquals("[A, B, Back, Side, Steve]", sorted(new TeamPlayerSelector(5, 0, false).selectTargets(alex)));
    }

    // 普通伤害经 damage (无敌时无效); 破甲直接扣生命 (无敌也扣), 最低扣到 0
    @Test
    void armourPiercingDamage() {
        run("spawn Hp 0 2");
        final LivingEntity hp = (LivingEntity) mob("Hp");
        TargetSelector only = c -> Collections.<Entity>singletonList(hp);
        new DamageComponent(5, only).execute(player);
        String out = run("wait 0");
        assertTrue(out.contains("[伤害] Hp 受到 5.0 (来自 Steve), 生命 15.0/20.0") && out.contains("生命 14.0/20.0"), out);
        hp.setInvulnerable(true);
        new DamageComponent(5, only).execute(player);
        new DamageComponent(5, only, true).execute(player);
        run("wait 0");
        // Starting from 14.0, invulnerability blocks the normal 5, while piercing takes 5 straight
        // off health: 14 − 5 = 9.0.
        assertEquals(9.0, hp.getHealth());
        // 50 is more than the 9 health left, so health stops at 0 and Hp dies with no exception
        // line.
        new DamageComponent(50, only, true).execute(player);
        out = run("wait 0");
        assertTrue(out.contains("[死亡] Hp") && !out.contains("[异常]"), out);
    }
}
