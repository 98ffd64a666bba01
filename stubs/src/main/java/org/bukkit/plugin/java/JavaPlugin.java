// 替身: Bukkit 的 JavaPlugin, 数据文件夹、config.yml、plugin.yml 的命令与启用/停用
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;
    private boolean enabled;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    // 服务端在启用前调用: 描述、数据文件夹与 plugin.yml 的命令
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        for (String name : description.getCommands().keySet()) commands.put(name.toLowerCase(), new PluginCommand(name, this));
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return server;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    // 读一次后缓存, 直到 reloadConfig
    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    // 数据文件夹里的 config.yml; 没有时用插件自带的 config.yml
    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            // The bundled config.yml is not set as defaults of the loaded file, unlike Bukkit, so
            // keys missing from the file get no fallback.
            config = YamlConfiguration.loadConfiguration(file);
            return;
        }
        try (InputStream in = getResource("config.yml")) {
            config = in == null ? new YamlConfiguration() : YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // 数据文件夹里没有 config.yml 时, 写入插件自带的那份
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getResource("config.yml")) {
            // A missing bundled config.yml returns quietly here; Bukkit's saveResource throws
            // IllegalArgumentException.
            if (in == null) return;
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }
}
