/*
 * Base class for the plugin tests. Before each test it captures System.out into a buffer, deletes
 * the plugin folder and starts the test server with one player. run sends console lines and
 * returns only what those lines printed, and after each test the server stops and System.out is
 * restored.
 */
package com.velvinix.demonskills;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * 测试基类: 每个测试在空的 plugins/DemonSkills 中启动替身服务器 (玩家 Steve), 并截取它打印的行
 */
public abstract class ServerTest {

    protected StandInServer server;
    protected Player player;
    /**
     * A single buffer for the test's lifetime. run empties it at each call, so output from
     * different calls never mixes.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private PrintStream original;

    @BeforeEach
    void boot() throws Exception {
        original = System.out;
        // Output is redirected before the server starts, so startup messages also go to the buffer
        // instead of the console.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        // Deleting the folder gives each test fresh config and player data, without files left by
        // earlier tests.
        delete(new File("plugins/DemonSkills"));
        start();
    }

    @AfterEach
    void shutdown() {
        server.stop();
        // The server stops first so its shutdown output is still captured. Only then is the
        // console stream restored.
        System.setOut(original);
    }

    /** 启动 (或停止后再启动) 服务器 */
    protected void start() {
        server = StandInServer.start("Steve");
        // The player reference is refreshed because every start creates a new server and player
        // object.
        player = server.getPlayer();
    }

    /** 每行一刻地执行控制台命令, 返回这期间打印的内容 */
    protected String run(String... lines) {
        // Resetting the buffer makes the result contain only the output of these lines.
        buffer.reset();
        server.run(lines);
        // Output is decoded as UTF-8 to match the charset of the PrintStream set in boot.
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // Children are deleted first because File.delete does not remove a non-empty directory.
        // For a missing folder, listFiles returns null and nothing is deleted.
        if (children != null) for (File child : children) delete(child);
        // The boolean result is ignored, so a file that cannot be deleted fails silently here.
        file.delete();
    }
}
