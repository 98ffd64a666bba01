/*
 * Exposes a player's skill cooldowns, maximum cooldowns and key-bound skill names as
 * PlaceholderAPI placeholders under the "auskill" identifier. onPlaceholderRequest reads the
 * player's PlayerData from the PlayerManager held by SkillsMain and splits the rest of the
 * placeholder on "_" into a type and a key. getSkillCooldown then picks the answer by type. It
 * reads remaining time from CDTimeAPI using the same "skill_"+name keys that SkillsMain uses when
 * it casts skills.
 */
package com.velvinix.demonskills;

import com.velvinix.demonskills.data.PlayerData;
import com.velvinix.demonskills.manage.PlayerManager;
import com.velvinix.demonskills.util.CDTimeAPI;

import java.util.UUID;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PapiExpansion extends PlaceholderExpansion {
	private Plugin plugin;
	public PapiExpansion(Plugin plugin) {
		this.plugin = plugin;
	}
	 
    @Override
    public boolean persist() {
        return true;
    }
 
    @Override
    public boolean canRegister() {
        return true;
    }
 
    @Override
    public String getAuthor() {
        // Joins the plugin.yml author list through List.toString, so it reads like "[a, b]".
        return plugin.getDescription().getAuthors().toString();
    }
 
    @Override
    public String getIdentifier() {
        return "auskill";
    }
 
    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }
 
    @Override
    public String onPlaceholderRequest(Player player, String identifier){
    	UUID uuid = player.getUniqueId();
    	PlayerManager playerManager = SkillsMain.getPlayerManager();
        // PlaceholderAPI passes the text after "auskill_", so "%auskill_cd_19%" arrives as
        // "cd_19"; text with no underscore yields an empty string.
        if(identifier.contains("_")) {
        	PlayerData playerData = playerManager.getPlayerData(player.getName());
        	String[] sp = identifier.split("_");
        	return getSkillCooldown(uuid, playerData, sp);
        }
        return "";
    }
 
	/**
	 * Only sp[0] (type) and sp[1] (key) are read, so any further "_" parts are ignored.
	 */
	private String getSkillCooldown(UUID uuid, PlayerData playerData, String[] sp) {
		String papiType = sp[0];
		String skillKey = sp[1];
		if (papiType.equalsIgnoreCase("cd")) {
			// The fixed key 翻滚 has no key binding, so its cooldown is looked up directly.
			if (skillKey.equalsIgnoreCase("翻滚")) {
				String cooldownKey = "skill_翻滚";
				// CDTimeAPI gives milliseconds; 2500 becomes "2.5", and expired (negative) time is
				// clamped to show "0.0".
				double time = CDTimeAPI.getCD(uuid, cooldownKey)/1000.0;
				if (time <= 0) time = 0;
				return String.format("%.1f", time);
			}
			// Other keys must be numeric key codes such as 19, or Integer.parseInt throws; the
			// code is mapped to the bound skill name.
			int keyBoard = Integer.parseInt(skillKey);
			String skillName = playerData.getSkillNameBind(keyBoard);
			if (skillName.equalsIgnoreCase("default")) return "0.0";
			String cooldownKey = "skill_"+skillName;
			double time = CDTimeAPI.getCD(uuid, cooldownKey)/1000.0;
			if (time <= 0) time = 0;
			return String.format("%.1f", time);
		} else if (papiType.equalsIgnoreCase("cdmax")) {
			if (skillKey.equalsIgnoreCase("翻滚")) {
				// Fixed maximum shown for 翻滚; a "default" (unbound) slot reports 10.0.
				return "5.0";
			}
			int keyBoard = Integer.parseInt(skillKey);
			String skillName = playerData.getSkillNameBind(keyBoard);
			if (skillName.equalsIgnoreCase("default")) return "10.0";
			return String.format("%.1f", playerData.getCooldownData(skillName));
		} else if (papiType.equalsIgnoreCase("icon")) {
			int keyBoard = Integer.parseInt(skillKey);
			// Returns the raw bound skill name, which may be "default" for an unbound key.
			return playerData.getSkillNameBind(keyBoard);
		}
		// Unknown placeholder types fall back to "0.0".
		return "0.0";
	}
}
