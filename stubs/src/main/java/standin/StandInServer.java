// 替身服务器: 在工作目录里启动插件, 一个世界、一个在线 op 玩家, 每刻 (50 毫秒) 执行一行控制台命令
package standin;

import com.sucy.skill.SkillAPI;
import com.sucy.skill.api.skills.Skill;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import lk.vexview.event.KeyBoardPressEvent;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.serverct.ersha.jd.AttributeAPI;

public class StandInServer extends Server {

    private static final String EOF = new String("EOF");
    private final World world = new World();
    private final Player player;
    private long nextTickAt;
    private int waitTicks;
    private boolean stopped;

    private StandInServer(String playerName) {
        player = new Player(new Location(world, 0, 64, 0, 0, 0), playerName);
        player.setOp(true);
        world.getEntities().add(player);
        players.add(player);
    }

    // 启动: PlaceholderAPI, 再按类路径上的 plugin.yml 载入并启用插件, 数据文件夹为 plugins/<名字>
    public static StandInServer start(String playerName) {
        StandInServer server = new StandInServer(playerName);
        Bukkit.setServer(server);
        server.load(new PlaceholderAPIPlugin(), new PluginDescriptionFile("PlaceholderAPI", "1.0", PlaceholderAPIPlugin.class.getName()));
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            PluginDescriptionFile description = new PluginDescriptionFile(in);
            server.load((JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance(), description);
        } catch (Exception e) {
            System.out.println("[异常] 无法载入插件:");
            e.printStackTrace(System.out);
        }
        server.nextTickAt = System.currentTimeMillis();
        return server;
    }

    private void load(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.init(this, description, new File("plugins", description.getName()));
        pluginManager.enablePlugin(plugin);
    }

    public Player getPlayer() {
        return player;
    }

    // 每行一刻, 像控制台那样; wait n 之后空走 n 刻; 走完最后一行的刻后返回
    public void run(String... lines) {
        for (String line : lines) {
            tick(line);
            while (waitTicks > 0) {
                waitTicks--;
                tick(null);
            }
        }
    }

    public void stop() {
        stopped = true;
        pluginManager.disablePlugins();
    }

    // 等到这一刻的时间 (每刻 50 毫秒), 运行到期的任务, 再执行这一行; 出错时打印异常, 照常走
    private void tick(String line) {
        long now = System.currentTimeMillis();
        try {
            if (nextTickAt > now) Thread.sleep(nextTickAt - now);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        nextTickAt = Math.max(nextTickAt, now) + 50;
        scheduler.mainThreadHeartbeat(++currentTick);
        if (line == null || line.trim().isEmpty()) return;
        try {
            execute(line.trim());
        } catch (Throwable e) {
            System.out.println("[异常] 执行 \"" + line.trim() + "\" 时出错:");
            e.printStackTrace(System.out);
        }
    }

    private void execute(String line) {
        if (line.startsWith("/")) {
            dispatchCommand(player, line.substring(1));
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "key":
                pluginManager.callEvent(new KeyBoardPressEvent(player, Integer.parseInt(a[1]), true));
                break;
            case "face": {
                Location location = player.getLocation();
                location.setYaw(Float.parseFloat(a[1]));
                player.teleport(location);
                break;
            }
            case "move": {
                Location from = player.getLocation();
                PlayerMoveEvent event = new PlayerMoveEvent(player, from, from.clone().add(Double.parseDouble(a[1]), 0, Double.parseDouble(a[2])));
                pluginManager.callEvent(event);
                player.teleport(event.getTo());
                System.out.println("[移动] " + player.getName() + " 到 " + event.getTo());
                break;
            }
            case "swing":
                pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
                break;
            case "item":
                player.getInventory().addItem(new ItemStack(Material.valueOf(a[1].toUpperCase())));
                break;
            case "hold":
                player.getInventory().setHeldItemSlot(Integer.parseInt(a[1]));
                break;
            case "click": {
                InventoryView view = player.getOpenInventory();
                if (view == null) {
                    System.out.println("[界面] " + player.getName() + " 没有打开的界面");
                    break;
                }
                ClickType click = a.length > 2 && a[2].equalsIgnoreCase("right") ? ClickType.RIGHT : ClickType.LEFT;
                pluginManager.callEvent(new InventoryClickEvent(view, Integer.parseInt(a[1]), click));
                break;
            }
            case "close":
                player.closeInventory();
                break;
            case "level":
                player.setLevel(Integer.parseInt(a[1]));
                break;
            case "op":
                player.setOp(Boolean.parseBoolean(a[1]));
                break;
            case "attr":
                AttributeAPI.getAttrData(player).setAttribute(a[1], Double.parseDouble(a[2]), Double.parseDouble(a.length > 3 ? a[3] : a[2]));
                break;
            case "spawn": {
                double health = a.length > 4 ? Double.parseDouble(a[4]) : 20;
                world.spawn(new Location(world, Double.parseDouble(a[2]), 64, Double.parseDouble(a[3])), LivingEntity.class, mob -> {
                    mob.setCustomName(a[1]);
                    mob.setMaxHealth(health);
                    mob.setHealth(health);
                });
                break;
            }
            case "fall": {
                EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, Double.parseDouble(a[1]));
                pluginManager.callEvent(event);
                if (!event.isCancelled()) player.damage(event.getDamage());
                break;
            }
            case "skillapi":
                SkillAPI.getPlayerData(player).addSkill(new Skill(a[1], Double.parseDouble(a[2])));
                break;
            case "papi":
                System.out.println("[PAPI] " + PlaceholderAPI.setPlaceholders(player, line.substring(4).trim()));
                break;
            case "wait":
                waitTicks = Integer.parseInt(a[1]);
                break;
            case "status":
                status();
                break;
            case "stop":
                stop();
                break;
            default:
                System.out.println("[控制台] 未知的命令: " + line);
        }
    }

    private void status() {
        Location l = player.getLocation();
        System.out.println("[状态] " + player.getName() + " 于 " + l + " 朝向 " + l.getYaw() + " 生命 "
                + String.format("%.1f/%.1f", player.getHealth(), player.getMaxHealth()) + " 等级 " + player.getLevel() + " op " + player.isOp());
        System.out.println("[状态] 手持 (格 " + player.getInventory().getHeldItemSlot() + "): " + player.getInventory().getItemInMainHand());
        printSlots("背包", player.getInventory());
        for (PotionEffect e : player.getActivePotionEffects()) {
            System.out.println("[状态] 药水 " + e.getType().getName() + " 增幅 " + e.getAmplifier() + " 剩余 " + e.getDuration() + " 刻");
        }
        InventoryView view = player.getOpenInventory();
        if (view != null) printSlots("界面 " + view.getTitle().replaceAll("§.", ""), view.getTopInventory());
        for (Entity entity : world.getEntities()) {
            if (entity == player) continue;
            String health = entity instanceof LivingEntity
                    ? " 生命 " + String.format("%.1f/%.1f", ((LivingEntity) entity).getHealth(), ((LivingEntity) entity).getMaxHealth()) : "";
            System.out.println("[状态] 实体 " + entity.getName() + " (" + entity.getClass().getSimpleName() + ") 于 " + entity.getLocation() + health);
        }
        StringBuilder particles = new StringBuilder();
        for (Map.Entry<Particle, Integer> e : world.getParticleCounts().entrySet()) particles.append(' ').append(e.getKey()).append(' ').append(e.getValue());
        System.out.println("[状态] 粒子:" + (particles.length() == 0 ? " 无" : particles));
    }

    private static void printSlots(String title, Inventory inventory) {
        System.out.println("[状态] " + title + ":");
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) System.out.println("  " + i + ": " + inventory.getItem(i));
        }
    }

    // 玩家名取自第一个参数 (默认 Steve), 各行取自标准输入; stop 或输入结束时停用插件并退出
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
            lines.add(EOF);
        });
        reader.setDaemon(true);
        reader.start();
        StandInServer server = start(args.length > 0 ? args[0] : "Steve");
        while (!server.stopped) {
            if (server.waitTicks > 0) {
                server.waitTicks--;
                server.tick(null);
                continue;
            }
            String line = lines.poll();
            if (line == EOF) server.stop();
            else server.tick(line);
        }
    }
}
