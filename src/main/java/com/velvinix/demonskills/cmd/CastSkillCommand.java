/*
 * Handles the /castskill command by casting a SkillAPI skill for the operator who sent it. It
 * checks that the sender is a player and an operator, and resolves the name through SkillAPI. It
 * then finds the matching skill among the player's own skills, refreshes that skill's cooldown and
 * casts it through the player's PlayerData.
 */
package com.velvinix.demonskills.cmd;

import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.player.PlayerData;
import com.sucy.skill.api.player.PlayerSkill;
import com.sucy.skill.api.skills.Skill;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CastSkillCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§c该指令只能由玩家使用！");
            return true;
        }
        // A player who is not an operator gets no message, and the command still counts as
        // handled.
        if (!sender.isOp()){
            return true;
        }
        Player player = (Player) sender;
        if (args.length < 1) {
            player.sendMessage("§c用法: /castskill <技能名>");
            return true;
        }

        String skillName = args[0];
        // A skill registered in SkillAPI is still rejected below unless the player also has it.
        Skill skill = SkillAPI.getSkill(skillName);
        if (skill == null) {
            player.sendMessage("§c未找到技能: " + skillName);
            return true;
        }
        PlayerSkill castSkill = null;
        PlayerData data = SkillAPI.getPlayerData(player);
        // Every skill the player owns is set to level 1 during this search, not only the one being
        // cast. Names match ignoring case, and if several match, the last one wins.
        for (PlayerSkill playerSkill:data.getSkills()){
            playerSkill.setLevel(1);
            String dataName = playerSkill.getData().getName();
            if (dataName.equalsIgnoreCase(skillName)){
                castSkill = playerSkill;
            }
        }
        if (castSkill == null) {
            player.sendMessage("§c未找到技能: " + skillName);
            return true;
        }
        castSkill.refreshCooldown();
        data.cast(castSkill);

        // Every path returns true, so Bukkit never falls back to the command's usage message.
        return true;
    }
}
