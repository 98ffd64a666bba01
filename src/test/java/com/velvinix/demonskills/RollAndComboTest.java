/*
 * Runs tick-by-tick console lines on the test server and reads the action lines that it prints.
 * This checks rolls and the four-hit combo. Player state such as facing, roll count and combo step
 * carries over between run calls within a test, so the order of assertions matters.
 */
package com.velvinix.demonskills;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** 翻滚 (方向、500 毫秒激活、第三次后的冷却) 与钻石剑四段连击 */
class RollAndComboTest extends ServerTest {

    /**
     * Every roll prints this prefix followed by the roll's name.
     */
    private static final String ROLL = "<- 动作 动作_";

    /** 这段输出里唯一的翻滚动作, 没有时为 null */
    private static String roll(String out) {
        int i = out.indexOf(ROLL);
        if (i < 0) return null;
        // A second roll line in the same output fails the test, so each call sees at most one
        // roll.
        assertEquals(-1, out.indexOf(ROLL, i + 1), out);
        // The roll name is the text after the prefix up to the end of that line.
        return out.substring(i + ROLL.length(), out.indexOf('\n', i));
    }

    // 按键 29 后的移动按朝向决定前/左/右翻滚; 5 秒内第三次翻滚后进入冷却
    @Test
    void rollDirectionsAndThirdRollCooldown() {
        assertEquals("前翻滚", roll(run("key 29", "move 0 1", "wait 16")));
        // 朝 -X 时 +Z 在左, -Z 在右
        assertEquals("左翻滚", roll(run("face 90", "key 29", "move 0 1", "wait 16")));
        // Facing was left at 90 by the previous line, so moving toward -Z is a right roll.
        assertEquals("右翻滚", roll(run("key 29", "move 0 -1", "wait 16")));
        // This fourth attempt falls within the 5 seconds after three rolls, so the cooldown blocks
        // it.
        assertNull(roll(run("key 29", "move -1 0", "wait 6")));
    }

    // 移动须在按键后 500 毫秒内; 反向移动为后翻滚
    @Test
    void rollWindowAndBackRoll() {
        // Waiting 11 ticks (550 ms at 20 ticks per second) passes the 500 ms window, so the move
        // triggers no roll.
        assertNull(roll(run("key 29", "wait 11", "move 0 -1", "wait 6")));
        assertEquals("后翻滚", roll(run("key 29", "move 0 -1", "wait 6")));
    }

    /** 这段输出里发出的第 n 击 (n 为空时任一击) */
    private static boolean hit(String out, Object n) {
        // Passing "" matches any hit number.
        return out.contains("<- 动作 youling_attack" + n);
    }

    // 持钻石剑左键: 四段连击各有攻击冷却, 第四击后回到第一击, 3 秒不打则重来
    @Test
    void fourHitCombo() {
        // 手里不是钻石剑时无反应
        assertFalse(hit(run("item STONE", "item DIAMOND_SWORD", "swing"), ""));
        // The sword was put in slot 1 by the item commands above.
        run("hold 1");
        String out = run("swing", "swing");
        // The second swing lands inside the first hit's cooldown, so only hit 1 is sent.
        assertTrue(hit(out, 1) && !hit(out, 2), out);
        assertTrue(hit(run("wait 24", "swing"), 2));
        // 第二击冷却 1.53 秒
        assertFalse(hit(run("wait 24", "swing"), ""));
        // The extra 5 ticks take the total past 1.53 seconds, so the third hit goes out.
        assertTrue(hit(run("wait 5", "swing"), 3));
        assertTrue(hit(run("wait 19", "swing"), 4));
        // After the fourth hit the combo returns to hit 1.
        assertTrue(hit(run("wait 24", "swing"), 1));
        // A pause of 61 ticks, just over 3 seconds, resets the combo, so the next swing is hit 1
        // again.
        assertTrue(hit(run("wait 61", "swing"), 1));
    }
}
