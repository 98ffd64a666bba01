/*
 * Holds skill-stone data loaded from config and routes skill casts. init reads each key under
 * "SkillStone" into skillDataMap, which getRandomStone and isSkillDataExist then query. castSkill
 * checks the per-skill "skill_<name>" cooldown (reporting the seconds left) and the shared
 * "coreSkillCd", then sets both cooldowns before calling the skill's cast. getNameConvertSkill and
 * getGuiSkillStack map the same thirteen names to skill classes and return null for any other
 * name.
 */
package com.velvinix.demonskills.manage;

import com.velvinix.demonskills.SkillsMain;
import com.velvinix.demonskills.core.Skill;
import com.velvinix.demonskills.data.SkillData;
import com.velvinix.demonskills.skills.Skill_u5d29u5730u88c2u523a;
import com.velvinix.demonskills.skills.Skill_u65a9u7a7au9668u51fb;
import com.velvinix.demonskills.skills.Skill_u7275u9b42u6cd5u9635;
import com.velvinix.demonskills.skills.Skill_u72f1u708eu6012u543c;
import com.velvinix.demonskills.skills.Skill_u8d64u7130u65cbu98ceu65a9;
import com.velvinix.demonskills.skills.skillsapi.Skill_BaoHuoLongJi;
import com.velvinix.demonskills.skills.skillsapi.Skill_ZhongLiYaZhi;
import com.velvinix.demonskills.skills.youling.Skill_u5251u821eu516bu8352;
import com.velvinix.demonskills.skills.youling.Skill_u5e7bu5203u5c60u9f99u821e;
import com.velvinix.demonskills.skills.youling.Skill_u7834u7a7au95eau51fb;
import com.velvinix.demonskills.skills.youling.Skill_u82cdu950bu5251u6c14;
import com.velvinix.demonskills.skills.youling.Skill_u9010u5f71u7834u7a7au65a9;
import com.velvinix.demonskills.skills.youling.Skill_u9010u98ceu4e09u5f0f;
import com.velvinix.demonskills.util.CDTimeAPI;

import java.util.HashMap;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.serverct.ersha.jd.AttributeAPI;

public class SkillManager {

    /**
     * init adds to this map without clearing it, so a second call overwrites matching keys but
     * keeps keys that are no longer in the config.
     */
    public static HashMap<String, SkillData> skillDataMap = new HashMap<>();

    public static void init() {
        FileConfiguration config = SkillsMain.inst().getConfig();
        ConfigurationSection section = config.getConfigurationSection("SkillStone");
        // A missing section leaves the map empty, and getRandomStone then returns null.
        if (section == null) return;
        for (String key : section.getKeys(false)) {
            skillDataMap.put(key, new SkillData(key, section));
        }
    }

    public static String getRandomStone() {
        Set<String> keys = skillDataMap.keySet();
        if (keys.isEmpty()) return null;

        // 随机获取一个键
        Random rand = new Random();
        int index = rand.nextInt(keys.size());
        // The choice is uniform over the current keys. For example, four keys give nextInt(4),
        // which picks an index from 0 to 3 in HashMap iteration order.
        return (String) keys.toArray()[index];
    }

    public static boolean isSkillDataExist(String skillName) {
        if (skillDataMap.containsKey(skillName)) {
            return true;
        }
        return false;
    }


    public static void castSkill(Player caster, Skill skill) {
        // 检查冷却
        UUID uuid = caster.getUniqueId();
        String cooldownKey = "skill_" + skill.name;
        String playerName = caster.getName();
        SkillsMain.getPlayerManager().getPlayerData(playerName);

        if (CDTimeAPI.isCD(uuid, cooldownKey)) {
            // The remaining milliseconds are shown in seconds with one decimal. For example, 2340
            // becomes "2.3".
            double time = CDTimeAPI.getCD(uuid, cooldownKey) / 1000.0;
            SkillsMain.sendMessage(caster, "技能 §e" + skill.name + "§7(" + String.format("%.1f", time) + "s) §a正在冷却中...", Sound.ENTITY_VILLAGER_NO);
            return;
        }

        // A blocked core cooldown returns without any message, unlike the per-skill cooldown
        // above.
        if (CDTimeAPI.isCD(uuid, "coreSkillCd")) {
            return;
        }
        // The attribute is a percentage turned into a fraction, so 30 becomes 0.3, and 80 is
        // capped to 0.5 below. Values below zero are not clamped, so they lengthen the cooldown.
        double coolingReduction = AttributeAPI.getAttrData(caster).getAttributeValue("冷却缩减") / 100.0;
        if (coolingReduction >= 0.5) {
            coolingReduction = 0.5;
        }
        // The core cooldown ignores the reduction and uses coreCooldown seconds as they are.
        CDTimeAPI.setPlayerCD(uuid, "coreSkillCd", (long) (skill.coreCooldown * 1000.0));

        // For example, cooldownTime 10 with a reduction of 0.3 gives 10000 × 0.7 = 7000 ms. At the
        // 0.5 cap, a 20-second skill still waits 10000 ms.
        long newCoolDownTime = (long) ((skill.cooldownTime * 1000.0) * (1.0 - coolingReduction));


        // 设置冷却时间
        CDTimeAPI.setPlayerCD(uuid, cooldownKey, newCoolDownTime);

        // 调用技能类
        skill.cast(caster);

        // The announcement is sent only after cast returns.
        SkillsMain.sendMessage(caster, "§6" + playerName + " §a施展技能 §e" + skill.name);

    }

    /**
     * Builds the skill for the given player. The names here must match the names in
     * getGuiSkillStack, or a bound skill would show in the GUI but not cast, or cast but not show.
     */
    public static Skill getNameConvertSkill(Player player, String skillName) {
        if (skillName.equalsIgnoreCase("狱炎怒吼")) {
            return Skill_u72f1u708eu6012u543c.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("爆火龙疾")) {
            return Skill_BaoHuoLongJi.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("重力压制")) {
            return Skill_ZhongLiYaZhi.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("赤焰旋风斩")) {
            return Skill_u8d64u7130u65cbu98ceu65a9.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("斩空陨击")) {
            return Skill_u65a9u7a7au9668u51fb.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("崩地裂刺")) {
            return Skill_u5d29u5730u88c2u523a.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("牵魂法阵")) {
            return Skill_u7275u9b42u6cd5u9635.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("逐风三式")) {
            return Skill_u9010u98ceu4e09u5f0f.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("破空闪击")) {
            return Skill_u7834u7a7au95eau51fb.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("苍锋剑气")) {
            return Skill_u82cdu950bu5251u6c14.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("剑舞八荒")) {
            return Skill_u5251u821eu516bu8352.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("逐影破空斩")) {
            return Skill_u9010u5f71u7834u7a7au65a9.getSkillData(player);
        }
        if (skillName.equalsIgnoreCase("幻刃屠龙舞")) {
            return Skill_u5e7bu5203u5c60u9f99u821e.getSkillData(player);
        }
        return null;
    }

    /**
     * Uses the same name table as getNameConvertSkill but builds each skill from a level instead
     * of a player.
     */
    public static Skill getGuiSkillStack(String skillName, int skillLevel) {
        if (skillName.equalsIgnoreCase("狱炎怒吼")) {
            return Skill_u72f1u708eu6012u543c.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("爆火龙疾")) {
            return Skill_BaoHuoLongJi.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("重力压制")) {
            return Skill_ZhongLiYaZhi.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("赤焰旋风斩")) {
            return Skill_u8d64u7130u65cbu98ceu65a9.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("斩空陨击")) {
            return Skill_u65a9u7a7au9668u51fb.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("崩地裂刺")) {
            return Skill_u5d29u5730u88c2u523a.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("牵魂法阵")) {
            return Skill_u7275u9b42u6cd5u9635.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("逐风三式")) {
            return Skill_u9010u98ceu4e09u5f0f.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("破空闪击")) {
            return Skill_u7834u7a7au95eau51fb.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("苍锋剑气")) {
            return Skill_u82cdu950bu5251u6c14.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("剑舞八荒")) {
            return Skill_u5251u821eu516bu8352.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("逐影破空斩")) {
            return Skill_u9010u5f71u7834u7a7au65a9.getSkillItemStack(skillLevel);
        }
        if (skillName.equalsIgnoreCase("幻刃屠龙舞")) {
            return Skill_u5e7bu5203u5c60u9f99u821e.getSkillItemStack(skillLevel);
        }
        return null;
    }
}
