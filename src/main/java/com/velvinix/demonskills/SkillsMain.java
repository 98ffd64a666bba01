/*
 * Bukkit plugin entry point that starts the skill system and handles its admin command. onEnable
 * stores the static instance, then loads config and skill definitions through SkillManager before
 * creating the PlayerManager. After that it registers the GUI, key, player and attack listeners,
 * the placeholder expansion when PlaceholderAPI is present, and the castskill executor. onCommand
 * gives every sender only the "open" subcommand; operators also get reload, stone
 * upgrade/downgrade, the stone storage GUI, stone granting to inventory or mail, random stones and
 * info. Any other first argument is treated as a skill name to cast. onDisable saves all player
 * data through the same PlayerManager that other classes reach via the static getters.
 */
package com.velvinix.demonskills;

import com.velvinix.demonskills.cmd.CastSkillCommand;
import com.velvinix.demonskills.core.Skill;
import com.velvinix.demonskills.core.SkillStoneUpgrade;
import com.velvinix.demonskills.data.PlayerData;
import com.velvinix.demonskills.data.SkillData;
import com.velvinix.demonskills.gui.SkillStoneGui;
import com.velvinix.demonskills.gui.SkillsGui;
import com.velvinix.demonskills.listener.CommonAttackListener;
import com.velvinix.demonskills.listener.PlayerListener;
import com.velvinix.demonskills.listener.SkillKeyListener;
import com.velvinix.demonskills.manage.PlayerManager;
import com.velvinix.demonskills.manage.SkillManager;
import com.velvinix.demonskills.util.CDTimeAPI;

import java.util.ArrayList;
import java.util.List;

import me.Demon.DemonPlugin.DemonAPI;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class SkillsMain extends JavaPlugin{

	/**
	 * Set in onEnable and read through inst() and getPlayerManager(), so both stay null until the
	 * plugin is enabled.
	 */
	private static SkillsMain instance;
	private static PlayerManager playerManager;
	
	@Override
	public void onEnable() {
		instance = this;
		// Writes the bundled config.yml only when none exists, so SkillManager.init below can read
		// it.
		saveDefaultConfig();
		SkillManager.init();
		playerManager = new PlayerManager();
		getServer().getPluginManager().registerEvents(new SkillsGui(), this);
		getServer().getPluginManager().registerEvents(new SkillKeyListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		getServer().getPluginManager().registerEvents(new SkillStoneGui(), this);
		getServer().getPluginManager().registerEvents(new CommonAttackListener(), this);
		if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null)
			new PapiExpansion(this).register();
		getCommand("castskill").setExecutor(new CastSkillCommand());
		Bukkit.getConsoleSender().sendMessage("§b[魂式技能] §a插件成功载入Server！");
		Bukkit.getConsoleSender().sendMessage("§b[魂式技能] §a作者QQ: §b10000000");
	}
	
	@Override
	public void onDisable() {
		playerManager.SaveAllPlayerData();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Checked before the operator gate, so any player can open the skills GUI.
		if (args.length == 1 && args[0].equalsIgnoreCase("open")) {
			SkillsGui.OpenGui((Player) sender);
			return true;
		}
		// Non-operators get no feedback for any other subcommand; returning true also suppresses
		// Bukkit's usage message.
		if(!sender.isOp()) {
			return true;
		}
		if (args.length == 0) {
			sender.sendMessage("");
			sender.sendMessage("§e------- ======= §6技能系统 §e======= -------");
			sender.sendMessage("§2/"+label+" open §f- §2打开界面");
			sender.sendMessage("§2/"+label+" admin §f- §2灵石仓库");
			sender.sendMessage("§2/"+label+" upgrade §f- §2进阶灵石");
			sender.sendMessage("§2/"+label+" reduce §f- §2降级灵石");
			sender.sendMessage("§2/"+label+" stone §e[等级] §2<玩家> §f- §2随机一枚");
			sender.sendMessage("§2/"+label+" give §e[灵石] §2<等级> §b<玩家> §f- §2给予灵石");
			sender.sendMessage("§2/"+label+" mail §e[灵石] §2<等级> §b<玩家> §f- §2给予灵石");
			sender.sendMessage("§e------- ======= §6技能系统 §e======= -------");
			return true;
		} else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
			// The map is cleared before reloading so that skill entries removed from the config do
			// not remain after SkillManager.init refills it.
			SkillManager.skillDataMap.clear();
			reloadConfig();
			SkillManager.init();
			DemonAPI.sendMessage(sender, "配置文件已重载.");
			return true;
		} else if (args.length == 1 && args[0].equalsIgnoreCase("upgrade")) {
			SkillStoneUpgrade.carryOut((Player) sender, true);
			return true;
		} else if (args.length == 1 && args[0].equalsIgnoreCase("reduce")) {
			SkillStoneUpgrade.carryOut((Player) sender, false);
			return true;
		} else if (args[0].equalsIgnoreCase("admin")) {
			// Example: "admin 3 Steve" opens level 3 for Steve; "admin 3" uses the sender's own
			// name. A third argument is only read when exactly three arguments are given.
			int level = 1;
			String playerName = sender.getName();
			if (args.length >= 2) {
				level = Integer.parseInt(args[1]);
			} if (args.length == 3) {
				playerName = args[2];
			}
			SkillStoneGui.OpenGui((Player) sender, playerName, level);
			return true;
		} 
		
		else if (args[0].equalsIgnoreCase("give")) {
			if (args.length == 1) {
				// With no stone name, lists every configured stone key instead.
				List<String> stringList = new ArrayList<>(SkillManager.skillDataMap.keySet());
				sendMessage(sender, "灵石方案: §6"+String.join("§7, §6", stringList));
				return true;
			}
			String skillName = args[1];
			int skillLevel = 1;
			String playerName = sender.getName();
			
			if (args.length >= 3) skillLevel = Integer.parseInt(args[2]);
			if (args.length >= 4) playerName = args[3];
			
			// If the named player is offline, the item goes to the sender's inventory, but it is
			// still built with the given playerName.
			Player player = Bukkit.getPlayer(playerName);
			if (player == null)
				player = (Player) sender;
			
			if (!SkillManager.isSkillDataExist(skillName)) {
				sendMessage(sender, "技能石 §6"+skillName+" §a不存在.");
				return true;
			}
			
			SkillData skillData = SkillManager.skillDataMap.get(skillName);
			// Missing arguments default to level 1 and the sender's own name, e.g. "give X" gives
			// X at Lv.1 to the sender.
			ItemStack itemStack = skillData.getItemStack(playerName, skillLevel);
			
			player.getInventory().addItem(itemStack);
			
			sendMessage(player, "你获得了: §r"+itemStack.getItemMeta().getDisplayName(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP);
			sender.sendMessage("[技能系统] 玩家 "+playerName+" 获得 "+skillName+"[Lv."+skillLevel+"]  [背包]");
			return true;
		}
		
		else if (args[0].equalsIgnoreCase("mail")) {
			if (args.length == 1) {
				List<String> stringList = new ArrayList<>(SkillManager.skillDataMap.keySet());
				sendMessage(sender, "灵石方案: §6"+String.join("§7, §6", stringList));
				return true;
			}
			String skillName = args[1];
			int skillLevel = 1;
			String playerName = sender.getName();
			
			if (args.length >= 3) skillLevel = Integer.parseInt(args[2]);
			if (args.length >= 4) playerName = args[3];
			
			if (!SkillManager.isSkillDataExist(skillName)) {
				sendMessage(sender, "技能石 §6"+skillName+" §a不存在.");
				return true;
			}
			
			SkillData skillData = SkillManager.skillDataMap.get(skillName);
			ItemStack itemStack = skillData.getItemStack(playerName, skillLevel);
			// Sends the item to a mailbox by name, so this branch does not look up an online
			// Player object.
			DemonAPI.giveMailItem(playerName, itemStack);

			sender.sendMessage("[技能系统] 玩家 "+playerName+" 获得 "+skillName+"[Lv."+skillLevel+"]  [邮箱]");
			return true;
		} else if (args[0].equalsIgnoreCase("stone")) {
			int skillLevel = 1;
			String playerName = sender.getName();
			
			if (args.length >= 2) skillLevel = Integer.parseInt(args[1]);
			if (args.length >= 3) playerName = args[2];
			
			Player player = Bukkit.getPlayer(playerName);
			if (player == null)
				player = (Player) sender;
			
			// The random name is still checked against skillDataMap before the item is built.
			String skillName = SkillManager.getRandomStone();
			if (!SkillManager.isSkillDataExist(skillName)) {
				sendMessage(sender, "技能石 §6"+skillName+" §a不存在.");
				return true;
			}
			
			SkillData skillData = SkillManager.skillDataMap.get(skillName);
			ItemStack itemStack = skillData.getItemStack(playerName, skillLevel);
			
			player.getInventory().addItem(itemStack);
			
			sendMessage(player, "你获得了: §r"+itemStack.getItemMeta().getDisplayName(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP);
			return true;
		} else if (args[0].equalsIgnoreCase("info")) {
			String playerName = sender.getName();
			if (args.length == 2) {
				playerName = args[1];
			}
			PlayerData playerData = playerManager.getPlayerData(playerName);
			sendMessage(sender, "正在<§b"+playerName+"§a>查看技能数据:");
			sender.sendMessage("§7- §a魔法值: §e"+playerData.getMagicNow()+"§7/§6"+playerData.getMagicMax());
			sender.sendMessage("§7- §a技能按键绑定: ");
			sender.sendMessage("§7- §r19§e(R)  §7>>  §6"+playerData.getSkillNameBind(19));
			sender.sendMessage("§7- §r44§e(Z)  §7>>  §6"+playerData.getSkillNameBind(44));
			sender.sendMessage("§7- §r45§e(X)  §7>>  §6"+playerData.getSkillNameBind(45));
			sender.sendMessage("§7- §r46§e(C)  §7>>  §6"+playerData.getSkillNameBind(46));
			sender.sendMessage("§7- §r47§e(V)  §7>>  §6"+playerData.getSkillNameBind(47));
			return true;
		}
		
		/**
		 * 释放技能
		 */
		String skillName = args[0];
		Player player = (Player) sender;
		Skill skill = SkillManager.getNameConvertSkill(player, skillName);
		if (skill == null) {
			sender.sendMessage("§f[§c技能§f] §a技能 §c"+skillName+" §a貌似不存在.");
			return true;
		}
		String cooldownKey = "skill_"+skill.name;
		// Writes -1000 ms under the same "skill_"+name key that the placeholder reads, before the
		// skill is cast.
		CDTimeAPI.setPlayerCD(player.getUniqueId(), cooldownKey, -1000L);
		SkillManager.castSkill(player, skill);
		return false;
	}
	
	public static SkillsMain inst() {
		return instance;
	}
	
	public static PlayerManager getPlayerManager() {
		return playerManager;
	}
	
	/**
	 * Adds the shared chat prefix; the overload below also plays a sound at volume and pitch 1.0,
	 * but only when the sender is a player.
	 */
	public static void sendMessage(CommandSender sender, String message) {
		sender.sendMessage("§f[§c技能§f] §a"+message);
	}
	
	public static void sendMessage(CommandSender sender, String message, Sound sound) {
		sender.sendMessage("§f[§c技能§f] §a"+message);
		if (sender instanceof Player) {
			Player player = (Player) sender;
			player.playSound(player.getLocation(), sound, 1.0f, 1.0f);
		}
	}
}
