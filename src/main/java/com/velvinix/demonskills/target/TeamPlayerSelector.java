/*
 * Chooses targets around the caster by team membership from the DemonTeam plugin. With teamBuff on
 * it returns nearby teammates; with it off it returns nearby entities that are not teammates.
 * Armor stands, Citizens NPCs and the caster are always skipped. Teammates are recognised by
 * matching player names against the team's member list.
 */
package com.velvinix.demonskills.target;

import com.velvinix.demonskills.api.TargetSelector;

import java.util.ArrayList;
import java.util.List;

import me.Demon.DemonTeam.DTeamAPI;
import me.Demon.DemonTeam.TeamData;

import net.citizensnpcs.api.CitizensAPI;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class TeamPlayerSelector implements TargetSelector {
    private final double radius;
    /**
     * Clamped to at least 0, and 0 means no cap. The one-argument constructor uses 1 with teamBuff
     * on, so it picks a single teammate.
     */
    private final int limit;
    private final boolean teamBuff;

    public TeamPlayerSelector(double radius) {
        this(radius, 1, true);
    }

    public TeamPlayerSelector(double radius, int limit) {
        this(radius, limit, true);
    }

    public TeamPlayerSelector(double radius, int limit, boolean teamBuff) {
        this.radius = radius;
        this.limit = Math.max(0, limit);
        this.teamBuff = teamBuff;
    }

    @Override
    public List<Entity> selectTargets(Player caster) {
        TeamData teamData = DTeamAPI.getPlayerTeam(caster.getName());
        List<Entity> result = new ArrayList<>();

        // A caster without a team has no teammates. A buff then finds nobody, while a non-buff
        // selection takes every living entity in range.
        if (teamData == null) {
            if (teamBuff) {
                return result;
            } else {
                for (Entity entity : caster.getNearbyEntities(radius, radius, radius)) {
                    if (entity instanceof ArmorStand) continue;
                    if (CitizensAPI.getNPCRegistry().isNPC(entity)) continue;
                    if (!(entity instanceof LivingEntity) || entity.equals(caster)) continue;

                    result.add(entity);
                    if (limit > 0 && result.size() >= limit) return result;
                }
                return result;
            }
        }

        List<String> members = teamData.getMemberList();

        for (Entity entity : caster.getNearbyEntities(radius, radius, radius)) {
            if (entity instanceof ArmorStand) continue;
            if (CitizensAPI.getNPCRegistry().isNPC(entity)) continue;

            // This check runs before the next add, so the list never grows past limit. With limit
            // 2, once two are collected the next entity examined ends the loop.
            if (limit > 0 && result.size() >= limit) break;

            if (entity.equals(caster)) continue;

            if (entity instanceof Player) {
                Player player = (Player) entity;
                boolean isTeammate = members.contains(player.getName());

                if (teamBuff) {
                    if (isTeammate) {
                        result.add(player);
                    }
                } else {
                    if (!isTeammate) {
                        result.add(player);
                    }
                }
            } else {
                if (!teamBuff) {
                    result.add(entity);
                }
            }
        }

        return result;
    }
}
