// 替身: Bukkit 的 YamlConfiguration, 以 snakeyaml 读写; ItemStack 存成带 "==" 标记的映射
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private static final String ITEM = "org.bukkit.inventory.ItemStack";

    // 文件不存在时为空配置; 读不了时打印异常, 也为空配置
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) return config;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            config.read(config, new Yaml().load(reader));
        } catch (IOException | RuntimeException e) {
            System.out.println("[异常] 无法读取 " + file + ":");
            e.printStackTrace(System.out);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // Parse errors propagate from here, whereas Bukkit's loadConfiguration(Reader) logs them
        // and still returns the configuration.
        config.read(config, new Yaml().load(reader));
        return config;
    }

    private void read(ConfigurationSection section, Object data) {
        if (!(data instanceof Map)) return;
        for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
            Object value = e.getValue();
            if (value instanceof Map && ITEM.equals(((Map<?, ?>) value).get("=="))) {
                value = toItem((Map<?, ?>) value);
            } else if (value instanceof Map) {
                ConfigurationSection child = new ConfigurationSection();
                read(child, value);
                value = child;
            }
            section.set(String.valueOf(e.getKey()), value);
        }
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toMap(this));
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            if (value instanceof ConfigurationSection) value = toMap((ConfigurationSection) value);
            else if (value instanceof ItemStack) value = toMap((ItemStack) value);
            out.put(key, value);
        }
        return out;
    }

    /**
     * Damage and amount are always written, and name and lore sit at top level, whereas Bukkit
     * omits damage 0 and amount 1 and nests display name and lore in a "meta" map; "tags" exists
     * only in this stub.
     */
    private static Map<String, Object> toMap(ItemStack item) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("==", ITEM);
        out.put("type", item.getType().name());
        out.put("amount", item.getAmount());
        out.put("damage", (int) item.getDurability());
        ItemMeta meta = item.getItemMeta();
        if (meta != null && meta.hasDisplayName()) out.put("name", meta.getDisplayName());
        if (meta != null && meta.hasLore()) out.put("lore", meta.getLore());
        if (!item.getTags().isEmpty()) out.put("tags", new LinkedHashMap<>(item.getTags()));
        return out;
    }

    private static ItemStack toItem(Map<?, ?> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")),
                ((Number) map.get("amount")).intValue(), ((Number) map.get("damage")).shortValue());
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            if (map.get("name") != null) meta.setDisplayName((String) map.get("name"));
            if (map.get("lore") != null) {
                List<String> lore = new ArrayList<>();
                for (Object line : (List<?>) map.get("lore")) lore.add(String.valueOf(line));
                meta.setLore(lore);
            }
            item.setItemMeta(meta);
        }
        if (map.get("tags") != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("tags")).entrySet()) item.getTags().put(String.valueOf(e.getKey()), e.getValue());
        }
        return item;
    }
}
