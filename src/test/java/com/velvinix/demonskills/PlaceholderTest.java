/*
 * Checks the auskill placeholders through the papi console command, first with nothing bound and
 * then after binding and casting a stone and setting a roll cooldown directly.
 */
package com.velvinix.demonskills;

import static org.junit.jupiter.api.Assertions.*;

import com.velvinix.demonskills.util.CDTimeAPI;

import org.junit.jupiter.api.Test;

/** auskill 占位符: 未绑定与已绑定的按键、翻滚 */
class PlaceholderTest extends ServerTest {

    private static final String LINE = "papi %auskill_cd_19%|%auskill_cdmax_19%|%auskill_icon_19%|%auskill_cd_翻滚%|%auskill_cdmax_翻滚%";

    // 未绑定按键为 0.0/10.0/default; 绑定并施放后为剩余冷却/技能冷却/技能名; 翻滚为剩余冷却/5.0
    @Test
    void placeholders() {
        assertTrue(run(LINE).contains("[PAPI] 0.0|10.0|default|0.0|5.0"));
        run("level 10", "/skills give 剑舞八荒", "/skills open", "click 11", "key 19");
        CDTimeAPI.setPlayerCD(player.getUniqueId(), "skill_翻滚", 3000);
        String out = run(LINE);
        // The remaining times are matched as ranges because ticks pass between the cast or set and
        // the query. The 25-second cooldown reads 25.0 or 24.x, and the 3000 ms roll cooldown
        // reads 3.0 or 2.x.
        assertTrue(out.matches("(?s).*\\[PAPI\\] (24\\.\\d|25\\.0)\\|25\\.0\\|剑舞八荒\\|[23]\\.\\d\\|5\\.0\\n.*"), out);
    }
}
