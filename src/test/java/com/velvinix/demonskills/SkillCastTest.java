/*
 * Checks skill casting through the /skills command, bound keys and /castskill, and that a key cast
 * fires SkillCastEvent. Each test passes command lines to run, inherited from ServerTest, and
 * searches the output text it returns. The key tests call bind first, which sets up the 剑舞八荒 stone
 * on key 19. The cooldown checks read the remaining seconds out of the cooldown message through
 * cooldownLeft.
 */
package com.velvinix.demonskills;

import static org.junit.jupiter.api.Assertions.*;

import com.velvinix.demonskills.event.SkillCastEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

/** /skills <技能>、按键施放 (冷却、冷却缩减、核心与按键冷却)、/castskill 与 SkillCastEvent */
class SkillCastTest extends ServerTest {

    private static final String CAST = "Steve 施展技能 剑舞八荒";

    /** 把剑舞八荒灵石放进背包第一格, 关闭界面时绑定到按键 19 */
    private void bind() {
        // level 10 meets the level needed for slot 11, which SkillsGuiTest shows is 10; below that
        // level the click is refused and nothing gets bound.
        run("level 10", "/skills give 剑舞八荒", "/skills open", "click 11");
    }

    /** 冷却提示里的剩余秒数 */
    private static double cooldownLeft(String out) {
        // Group 1 takes exactly one decimal place, so "技能 剑舞八荒(7.4s) 正在冷却中" gives 7.4. With no
        // match, the test fails and shows the whole output as its message.
        Matcher m = Pattern.compile("技能 剑舞八荒\\((\\d+\\.\\d)s\\) 正在冷却中").matcher(out);
        assertTrue(m.find(), out);
        return Double.parseDouble(m.group(1));
    }

    // /skills <技能> 先清掉该技能的冷却再施放 (核心冷却过后即可再放); 未知技能有提示
    @Test
    void commandCastClearsSkillCooldown() {
        assertTrue(run("/skills 剑舞八荒").contains(CAST));
        // wait 25 is far shorter than the 25-second skill cooldown: keyCastCooldowns still finds
        // over 15 s of a 17.5 s cooldown left after wait 10. The second cast therefore succeeds
        // only because the command clears that cooldown.
        String out = run("wait 25", "/skills 剑舞八荒");
        assertTrue(out.contains(CAST), out);
        assertFalse(out.contains("正在冷却中"), out);
        assertTrue(run("/skills 无此技能").contains("技能 无此技能 貌似不存在."));
    }

    // 按键施放: 技能冷却及提示, 冷却缩减 30% 与 50% 上限, 核心冷却, 500 毫秒按键冷却
    @Test
    void keyCastCooldowns() {
        bind();
        assertTrue(run("attr 冷却缩减 30", "key 19").contains(CAST));
        // 按键冷却内再按无反应; 核心冷却挡住另一技能
        String out = run("key 19", "/skills 狱炎怒吼");
        // Neither line may appear. The second key press falls inside the 500 ms key cooldown, and
        // 狱炎怒吼 is held back by the core cooldown, which gives no message either.
        assertFalse(out.contains("施展技能") || out.contains("正在冷却中"), out);
        // 25 秒 × 0.7 = 17.5 秒
        double left = cooldownLeft(run("wait 10", "key 19"));
        // 17.5 is the full reduced cooldown. The lower bound leaves room for the time that passes
        // during wait 10.
        assertTrue(left > 15 && left <= 17.5, "" + left);
        // 80% 按 50% 算: 12.5 秒
        out = run("attr 冷却缩减 80", "wait 14", "/skills 剑舞八荒", "wait 10", "key 19");
        assertTrue(out.contains(CAST), out);
        left = cooldownLeft(out);
        assertTrue(left > 10 && left <= 12.5, "" + left);
    }

    // 按键施放后触发 SkillCastEvent, 带玩家与技能
    @Test
    void keyCastFiresEvent() {
        // The listener is registered before bind, and exactly one event must arrive after bind
        // plus one key press.
        final List<SkillCastEvent> events = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onCast(SkillCastEvent e) {
                events.add(e);
            }
        }, SkillsMain.inst());
        bind();
        run("key 19");
        assertEquals(1, events.size());
        assertSame(player, events.get(0).getPlayer());
        assertEquals("剑舞八荒", events.get(0).getSkill().name);
    }

    // /castskill 先刷新冷却再施放 SkillAPI 技能; 未知技能提示 未找到技能; 非 op 无反应
    @Test
    void castSkillCommand() {
        String out = run("skillapi Fireball 10", "/castskill Fireball", "/castskill Fireball");
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one is the
        // number of cast lines. Two lines and no "被拒" mean each /castskill refreshed the cooldown
        // that the previous cast had started.
        assertEquals(2, out.split("\\[SkillAPI\\] Steve 施放 Fireball 等级 1", -1).length - 1, out);
        assertFalse(out.contains("被拒"), out);
        assertTrue(run("/castskill Nope").contains("未找到技能: Nope"));
        assertFalse(run("op false", "/castskill Fireball").contains("施放"));
    }
}
