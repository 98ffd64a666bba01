// 替身: Bukkit 的 PluginDescriptionFile, 读 plugin.yml 的名字、主类、版本、作者 (author) 与命令
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final String name;
    private final String main;
    private final String version;
    private final List<String> authors = new ArrayList<>();
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        name = pluginName;
        version = pluginVersion;
        main = mainClass;
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        // A missing name, main or version becomes the text null; Bukkit throws
        // InvalidDescriptionException instead.
        name = String.valueOf(map.get("name"));
        main = String.valueOf(map.get("main"));
        version = String.valueOf(map.get("version"));
        // Only the author key is read; Bukkit also reads an authors list.
        if (map.get("author") != null) authors.add(String.valueOf(map.get("author")));
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) map.get("commands")).entrySet()) {
                commands.put(e.getKey(), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<>());
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getAuthors() {
        return authors;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
