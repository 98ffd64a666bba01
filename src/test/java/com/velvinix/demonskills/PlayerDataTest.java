/*
 * Restarts the test server to show that stones are reloaded at startup and that magic and key
 * bindings are saved to a per-player YAML file on stop and read back on start. It also checks
 * /skills info, both for the sender and for another player whose data file the test writes itself.
 */
package com.velvinix.demonskills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvinix.demonskills.manage.SkillManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** 启停时载入灵石, 玩家数据 (魔法值与按键绑定) 的保存与读回, /skills info */
class PlayerDataTest extends ServerTest {

    /**
     * Player YAML files are written here, and the tests read and write them directly.
     */
    private static final Path DATA = Paths.get("plugins/DemonSkills/PlayerData");

    /** 停止再启动 (先清空静态的灵石表, 好看出启动时重新载入), 返回这期间打印的内容 */
    private String restart() throws Exception {
        // The base class has already redirected System.out to its own buffer. That stream is saved
        // here and put back in finally, so later run calls capture output again even if the
        // restart throws.
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            server.stop();
            // The table is static and survives stop, so clearing it is what makes the 13 stones
            // seen after start prove a reload.
            SkillManager.skillDataMap.clear();
            start();
        } finally {
            System.setOut(original);
        }
        // Only the output printed during stop and start is returned, decoded as UTF-8 to match the
        // stream above.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String read(String file) throws Exception {
        return new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8);
    }

    // 启停: 启用打印两行载入信息并载入 13 枚灵石; 停止写下 Magic 与 KeyBoard, 再启动读回绑定
    @Test
    void startAndStop() throws Exception {
        // With level set, a stone given and the stone inventory opened, clicking slot 11 binds the
        // stone to key 19, as the later info line shows.
        run("level 10", "/skills give 赤焰旋风斩 5", "/skills open", "click 11");
        String out = restart();
        assertTrue(out.contains("[控制台] [魂式技能] 插件成功载入Server！"), out);
        assertTrue(out.contains("[控制台] [魂式技能] 作者QQ: 10000000"), out);
        String yml = read("Steve.yml");
        // The default magic of 50 and the key binding must be written to the file on stop.
        assertTrue(yml.contains("Magic: 50") && yml.contains("KeyBoard:") && yml.contains("skillName: 赤焰旋风斩"), yml);
        out = run("/skills give", "/skills info", "/skills open");
        assertEquals(13, out.split("灵石方案: ")[1].split("\n")[0].split(", ").length, out);
        assertTrue(out.contains("[Steve] - 19(R)  >>  赤焰旋风斩"), out);
        // After the restart the binding and the stored stone in slot 11 are both restored.
        assertTrue(out.contains("  11: EMERALD x1 \"灵石 - 赤焰旋风斩 [V]\""), out);
    }

    // 取回灵石后的保存去掉旧绑定: 再启动时 19 不再绑定
    @Test
    void unbindSaved() throws Exception {
        run("level 10", "/skills give 赤焰旋风斩 5", "/skills open", "click 11");
        restart();
        // Clicking slot 11 again takes the stone back out and removes the binding. The next stop
        // must save that.
        run("level 10", "/skills open", "click 11", "close");
        restart();
        assertTrue(run("/skills info").contains("[Steve] - 19(R)  >>  default"));
        // The skill name must not remain anywhere in the saved file.
        assertFalse(read("Steve.yml").contains("赤焰旋风斩"));
    }

    // info [玩家]: 那位玩家的魔法值 (读自其数据文件) 与五个按键绑定
    @Test
    void info() throws Exception {
        Files.createDirectories(DATA);
        // A minimal file for Alex sets magic to 80, and info must read that value back from it.
        Files.write(DATA.resolve("Alex.yml"), "Magic: 80\n".getBytes(StandardCharsets.UTF_8));
        String out = run("level 10", "/skills give 赤焰旋风斩 5", "/skills open", "click 11", "/skills info Alex");
        // The other player's five keys are all unbound, even though the sender has bound key 19.
        assertTrue(out.contains("[Steve] [技能] 正在<Alex>查看技能数据:\n[Steve] - 魔法值: 80/80\n[Steve] - 技能按键绑定: \n"
                + "[Steve] - 19(R)  >>  default\n[Steve] - 44(Z)  >>  default\n[Steve] - 45(X)  >>  default\n"
                + "[Steve] - 46(C)  >>  default\n[Steve] - 47(V)  >>  default\n"), out);
        out = run("/skills info");
        // Without a name, info shows the sender, whose magic is the default 50.
        assertTrue(out.contains("正在<Steve>查看技能数据:\n[Steve] - 魔法值: 50/50\n[Steve] - 技能按键绑定: \n[Steve] - 19(R)  >>  赤焰旋风斩\n"), out);
    }
}
