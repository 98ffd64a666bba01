/*
 * Exercises the skill-stone bag that /skills open shows. A stone can be placed only once the
 * player reaches the slot's level, placing a stone closes the bag and binds the slot's key, taking
 * it back unbinds the key, and a held stone clicked on a filled slot swaps with the one there.
 * item renders one player inventory slot as text, so slots can be compared before and after a
 * click.
 */
package com.velvinix.demonskills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** /skills open 的灵石背包: 等级门槛, 放入、取回、换石, 关闭时绑定按键 */
class SkillsGuiTest extends ServerTest {

    /**
     * String.valueOf turns an empty slot, which is null, into the text "null" that the tests
     * compare against.
     */
    private String item(int slot) {
        return String.valueOf(player.getInventory().getItem(slot));
    }

    // 等级不足被拒; 手持灵石放入后关闭并绑定 19; 空手取回, 关闭后 19 解绑
    @Test
    void bag() {
        // The player's starting level is below 10, so clicking slot 11 is refused and the stone
        // stays in inventory slot 0.
        String out = run("/skills give 赤焰旋风斩 5", "/skills open", "click 11");
        assertTrue(out.contains("[Steve] [技能] 放入失败,尚未达到此槽位需求等级."), out);
        String stone = item(0);
        // At level 10 the same click succeeds, the stone leaves slot 0, and the bag closes by
        // itself before /skills info runs.
        out = run("level 10", "click 11", "/skills info");
        assertTrue(out.contains("[界面] Steve 关闭 技能石背包"));
        assertTrue(out.contains("[Steve] - 19(R)  >>  赤焰旋风斩"), out);
        assertEquals("null", item(0));
        // An empty-handed click takes the stone back into slot 0 with identical text, and after
        // close, key 19 shows default again.
        out = run("/skills open", "click 11", "close", "/skills info");
        assertTrue(out.contains("  11: " + stone), out);
        assertEquals(stone, item(0));
        assertTrue(out.contains("[Steve] - 19(R)  >>  default"), out);
    }

    // 五个槽位各自的等级门槛 (10, 30, 50, 70, 90) 与各自绑定的按键 (19, 44, 45, 46, 47)
    @Test
    void levelLocksPerSlot() {
        String[] skills = {"赤焰旋风斩", "爆火龙疾", "重力压制", "逐风三式", "破空闪击"};
        int[] slots = {11, 13, 15, 30, 32};
        String[] keys = {"19(R)", "44(Z)", "45(X)", "46(C)", "47(V)"};
        for (String skill : skills) run("/skills give " + skill + " 2");
        for (int i = 0; i < 5; i++) {
            // i = 0 gives level 10 and i = 4 gives 90, in steps of 20.
            int need = i * 20 + 10;
            // Stones are given in order into slots 0 to 4, so hold i picks the i-th stone. One
            // level below the need ensures a refusal, and the empty slot's line shows the required
            // level.
            String out = run("hold " + i, "level " + (need - 1), "/skills open", "click " + slots[i]);
            assertTrue(out.contains("  " + slots[i] + ": PAPER x2 \"« 点击放入灵技石 »\" 说明 [★ 等级需求: Lv." + need + "]"), out);
            assertTrue(out.contains("放入失败,尚未达到此槽位需求等级."), out);
            // Exactly at the required level the click is accepted. Each placement closes the bag,
            // so every loop pass reopens it.
            out = run("level " + need, "click " + slots[i]);
            assertFalse(out.contains("放入失败"), out);
            assertTrue(out.contains("[界面] Steve 关闭 技能石背包"), out);
        }
        String out = run("/skills info");
        for (int i = 0; i < 5; i++) assertTrue(out.contains("[Steve] - " + keys[i] + "  >>  " + skills[i]), out);
    }

    // 换石: 手持灵石点有灵石的槽位, 旧的回到背包, 新的留下并绑定; 手持非灵石被拒
    @Test
    void swap() {
        run("level 10", "/skills give 赤焰旋风斩 5", "/skills give 爆火龙疾 3");
        String first = item(0), second = item(1);
        // 赤焰旋风斩 is placed first. Reopening with 爆火龙疾 held in slot 1 and clicking 11 swaps the
        // stones: the old one returns to slot 0, slot 1 empties, and the new stone stays in bag
        // slot 11.
        run("/skills open", "click 11", "hold 1", "/skills open", "click 11");
        assertEquals(first, item(0));
        assertEquals("null", item(1));
        assertEquals(second, player.getOpenInventory().getTopInventory().getItem(11).toString());
        // PAPER is refused as not a stone and stays in slot 1 as "PAPER x1". Key 19 remains bound
        // to 爆火龙疾 from the swap.
        String out = run("item PAPER", "click 11", "close", "/skills info");
        assertTrue(out.contains("[Steve] [技能] 尝试放入的物品并不是灵技宝石."), out);
        assertEquals("PAPER x1", item(1));
        assertTrue(out.contains("[Steve] - 19(R)  >>  爆火龙疾"), out);
    }
}
