/*
 * Drives the /skills subcommands through console lines on the test server and checks the printed
 * text and the items that end up in inventories. Stone item strings are matched against a regex
 * built by stone(), which fixes the name, Roman level, cost, cooldown, owner and tags, and accepts
 * any four-digit skillNumber. The worked cooldowns pin the level formulas. For example, 赤焰旋风斩 is
 * 35.0 at level 1, 28.6 at level 5 (1.6 less per level) and never below 25.0. Each test starts
 * from the empty plugin folder set up by the base class.
 */
package com.velvinix.demonskills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvinix.demonskills.api.SkillStoneAPI;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** /skills 的各个子命令与 SkillStoneAPI */
class CommandTest extends ServerTest {

    /** 灵石一行的前缀 (名字、说明、前三个标签), 其后是四位的 skillNumber */
    private static String stone(String name, String roman, int magic, String cooldown, String owner, int level) {
        // Everything up to "skillNumber=" is quoted as literal text, so brackets and braces in it
        // need no escaping. Only the four-digit number and the closing brace are a real regex,
        // because that number varies per stone.
        return Pattern.quote("EMERALD x1 \"灵石 - " + name + " [" + roman + "]\" 说明 [魔法消耗: " + magic + " | 冷却时间: " + cooldown
                + "秒 | 持有者: " + owner + "] 标签 {skillOwner=" + owner + ", skillName=" + name + ", skillLevel=" + level + ", skillNumber=") + "\\d{4}\\}";
    }

    private String hand() {
        // The item in the main hand is compared as text, using the same form that stone() matches.
        return player.getInventory().getItemInMainHand().toString();
    }

    // 帮助只给 op; 非 op 的 /skills 与 give 什么也不打印, open 仍打开背包
    @Test
    void help() {
        String out = run("/skills");
        // Counting the pieces from split minus one gives the number of occurrences, so the banner
        // appears twice and seven usage lines are printed.
        assertEquals(2, out.split("技能系统 ======= -------").length - 1);
        assertEquals(7, out.split("\\[Steve\\] /skills ").length - 1);
        assertTrue(out.contains("[Steve] /skills give [灵石] <等级> <玩家> - 给予灵石"));
        // After op is revoked, the first two commands must print nothing, so the output has to
        // begin with the inventory-open line.
        out = run("op false", "/skills", "/skills give 赤焰旋风斩", "/skills open");
        assertTrue(out.startsWith("[界面] Steve 打开 技能石背包"), out);
        // The non-op give left the first slot empty.
        assertEquals(null, player.getInventory().getItem(0));
    }

    // give: 名字带罗马等级, 说明 (冷却按等级) 与四个标签填好, 给离线玩家时落到发送者背包; 无名列出 13 枚; 未知名不存在
    @Test
    void give() {
        // The first give names Alex as the holder, but per the test's comment the stone lands in
        // the sender's inventory. The last give names no player and goes to the sender.
        String out = run("/skills give 赤焰旋风斩 5 Alex", "/skills give", "/skills give 无此石", "/skills give 破空闪击 5");
        assertTrue(out.contains("[Steve] [技能] 你获得了: 灵石 - 赤焰旋风斩 [V]"));
        assertTrue(out.contains("[Steve] [技能系统] 玩家 Alex 获得 赤焰旋风斩[Lv.5]  [背包]"));
        // The stone in slot 0 is owned by Alex even though it sits in the sender's inventory. At
        // level 5 the cost is 3 and the cooldown is 35 - 4*1.6 = 28.6.
        assertTrue(player.getInventory().getItem(0).toString().matches(stone("赤焰旋风斩", "V", 3, "28.6", "Alex", 5)));
        // The list printed for a give without a name is split on ", " and must hold 13 entries.
        assertTrue(out.contains("灵石方案: ") && out.split("灵石方案: ")[1].split("\n")[0].split(", ").length == 13, out);
        assertTrue(out.contains("[Steve] [技能] 技能石 无此石 不存在."));
        // 冷却随等级减少 (破空闪击 25 秒, 每级 1.6 秒)
        assertTrue(player.getInventory().getItem(1).toString().matches(stone("破空闪击", "V", 2, "18.6", "Steve", 5)));
    }

    // mail: 那位玩家的邮箱收到灵石; 未知名不存在
    @Test
    void mail() {
        String out = run("/skills mail 爆火龙疾 3 Alex", "/skills mail 无此石 3 Alex");
        // find is used because the mail line sits among other output, while stone() still pins the
        // whole stone.
        assertTrue(Pattern.compile(Pattern.quote("[邮件] Alex <- ") + stone("爆火龙疾", "III", 2, "54.0", "Alex", 3)).matcher(out).find(), out);
        assertTrue(out.contains("[Steve] [技能系统] 玩家 Alex 获得 爆火龙疾[Lv.3]  [邮箱]"));
        assertTrue(out.contains("技能石 无此石 不存在."));
        // Mailing a stone must not put anything in the sender's inventory.
        assertEquals(null, player.getInventory().getItem(0));
    }

    // stone: 那个等级的随机一枚进背包
    @Test
    void randomStone() {
        run("/skills stone 4 Steve");
        String item = player.getInventory().getItem(0).toString();
        // The backreference \1 forces the skillName tag to equal the name in the display text,
        // whichever stone was drawn.
        assertTrue(item.matches("EMERALD x1 \"灵石 - (\\S+) \\[IV\\]\" 说明 .*持有者: Steve\\] 标签 \\{skillOwner=Steve, skillName=\\1, skillLevel=4, skillNumber=\\d{4}\\}"), item);
    }

    // admin: 那个等级、那位玩家的全部灵石; 左键给一枚, 右键给十枚
    @Test
    void admin() {
        String out = run("/skills admin 5 Alex");
        assertTrue(out.startsWith("[界面] Steve 打开 技能系统 - 灵石列表 (54 格)"));
        // Every level-V stone owned by Alex is counted in the printed list, and there must be 13.
        assertEquals(13, out.split("\\[V\\]\" 说明 .*持有者: Alex\\] 标签 \\{skillOwner=Alex, ").length - 1, out);
        String first = player.getOpenInventory().getTopInventory().getItem(0).toString();
        String second = player.getOpenInventory().getTopInventory().getItem(1).toString();
        // A left click on slot 0 and a right click on slot 1 of the open list.
        run("click 0", "click 1 right");
        assertEquals(first, player.getInventory().getItem(0).toString());
        // A right click must give the very same stone, only with a stack of 10 instead of 1.
        assertEquals(second.replace(" x1 ", " x10 "), player.getInventory().getItem(1).toString());
    }

    // upgrade/reduce: 手持灵石重建为高一级或低一级 (持有者不变), 10 级不再升, 1 级不再降; 非灵石与空手被拒
    @Test
    void upgradeAndReduce() {
        run("/skills give 赤焰旋风斩 9 Alex", "/skills upgrade");
        // Upgrading from 9 gives level 10. It has no cost entry, so the cost is 0, and 35 - 9*1.6
        // = 20.6 is raised to the 25.0 floor. The owner stays Alex.
        assertTrue(hand().matches(stone("赤焰旋风斩", "X", 0, "25.0", "Alex", 10)), hand());
        assertTrue(run("/skills upgrade").contains("[Steve] [技能] 灵石已达到最高等级: Lv.10"));
        assertTrue(hand().contains("skillLevel=10"));
        run("/skills reduce");
        assertTrue(hand().matches(stone("赤焰旋风斩", "IX", 0, "25.0", "Alex", 9)), hand());
        // A fresh level-1 stone goes to slot 1, and reducing it must leave it at level 1.
        run("/skills give 赤焰旋风斩 1", "hold 1", "/skills reduce");
        assertTrue(hand().matches(stone("赤焰旋风斩", "I", 0, "35.0", "Steve", 1)), hand());
        // Slot 2 holds paper and slot 5 is empty, so both the upgrade and the reduce must print
        // the "not a stone" refusal.
        String out = run("item PAPER", "hold 2", "/skills upgrade", "hold 5", "/skills reduce");
        assertEquals(2, out.split("\\[Steve\\] \\[技能\\] 当前手持物品不是灵石.").length - 1, out);
        // The refused upgrade left the paper unchanged.
        assertEquals("PAPER x1", player.getInventory().getItem(2).toString());
    }

    // reload: config.yml 里改名与删去的灵石在重载后生效
    @Test
    void reload() throws Exception {
        Path config = Paths.get("plugins/DemonSkills/config.yml");
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // The multiline regex removes the 苍锋剑气 key and every line under it indented by four
        // spaces, which deletes that stone from the config.
        text = text.replace("§e赤焰旋风斩 §7", "§e赤焰新名 §7").replaceAll("(?m)^  苍锋剑气:\n(    .*\n)+", "");
        Files.write(config, text.getBytes(StandardCharsets.UTF_8));
        String out = run("/skills reload", "/skills give 赤焰旋风斩", "/skills give 苍锋剑气");
        assertTrue(out.contains("配置文件已重载."));
        assertTrue(out.contains("你获得了: 灵石 - 赤焰新名 [I]"));
        // After the reload the old name still resolves, but shows the renamed display text, while
        // the removed stone is reported as not existing.
        assertTrue(out.contains("技能石 苍锋剑气 不存在."), out);
    }

    // SkillStoneAPI.getStoneStack: 给定玩家、技能与等级的灵石, 不给等级时为 1 级
    @Test
    void stoneApi() {
        // Level 3 of 爆火龙疾 costs 2 and has a 54.0 cooldown. Compared with 60.0 at level 1, that is
        // 3 seconds less per level.
        assertTrue(SkillStoneAPI.getStoneStack("Alex", "爆火龙疾", 3).toString().matches(stone("爆火龙疾", "III", 2, "54.0", "Alex", 3)));
        // The overload without a level must build a level-1 stone.
        assertTrue(SkillStoneAPI.getStoneStack("Alex", "爆火龙疾").toString().contains("[I]\" 说明 [魔法消耗: 1 | 冷却时间: 60.0秒 | 持有者: Alex] 标签 {skillOwner=Alex, skillName=爆火龙疾, skillLevel=1,"));
    }

    // 1 到 10 级各自的罗马数字
    @Test
    void romanNumerals() {
        String[] roman = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        for (int level = 1; level <= 10; level++) {
            // Each display name must end in the colour code followed by the bracketed Roman
            // numeral for its level.
            assertTrue(SkillStoneAPI.getStoneStack("Steve", "赤焰旋风斩", level).getItemMeta().getDisplayName().endsWith("§7[" + roman[level - 1] + "]"));
        }
    }
}
