// 替身: Bukkit 的 PluginManager, 插件的登记、启用与停用, 以及事件分发给 @EventHandler 方法 (按方法的参数类型)
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    // 登记 (若尚未登记) 并启用; onEnable 抛出的异常打印出来
    public void enablePlugin(Plugin plugin) {
        plugins.putIfAbsent(plugin.getName(), plugin);
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable e) {
            System.out.println("[异常] 启用 " + plugin.getName() + " 时出错:");
            e.printStackTrace(System.out);
        }
    }

    // 停用, 并取消它的任务与监听器
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable e) {
            System.out.println("[异常] 停用 " + plugin.getName() + " 时出错:");
            e.printStackTrace(System.out);
        }
        server.getScheduler().cancelTasks(plugin);
        handlers.removeIf(h -> h.plugin == plugin);
    }

    // 按启用的反序停用全部插件
    public void disablePlugins() {
        Plugin[] all = getPlugins();
        for (int i = all.length - 1; i >= 0; i--) disablePlugin(all[i]);
    }

    /**
     * No enabled check here; Bukkit throws IllegalPluginAccessException when a disabled plugin
     * registers a listener.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            if (method.getAnnotation(EventHandler.class) == null || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) continue;
            method.setAccessible(true);
            handlers.add(new Handler(plugin, listener, method));
        }
    }

    // 按登记的先后交给参数类型接得住该事件的方法; 方法抛出的异常打印出来, 其余方法照常收到
    public void callEvent(Event event) {
        // Handlers run in registration order; EventPriority and ignoreCancelled, which Bukkit
        // honours, are never read here.
        for (Handler h : new ArrayList<>(handlers)) {
            if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.out.println("[异常] 事件 " + event.getEventName() + " 传给 " + h.plugin.getName() + " 时出错:");
                (e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace(System.out);
            }
        }
    }

    private static class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }
}
