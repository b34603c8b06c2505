// Stand-in for the server that loads Bukkit plugins: one world, players typed in from the
// console, and a tick clock that moves only when told. Its main class starts it (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final Logger log = Logger.getLogger("Minecraft");

    /** Starts a server in that folder, printing all it shows to out, and makes it Bukkit's server. */
    public Server(File folder, final PrintStream out) {
        this.folder = folder;
        this.out = out;
        console = new ConsoleCommandSender(out);
        Bukkit.server = this;
        // The "Minecraft" log is printed as "[LEVEL] text", like the console.
        log.setUseParentHandlers(false);
        for (Handler handler : log.getHandlers()) {
            log.removeHandler(handler);
        }
        log.addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + ChatColor.stripColor(record.getMessage()));
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        for (String arg : args) {
            server.load(new File(arg));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.console(line);
        }
        server.stop();
    }

    /** Loads the plugin jar or classes folder and enables it. */
    public void load(File file) throws IOException, ReflectiveOperationException {
        JavaPlugin plugin = new JavaPluginLoader().loadPlugin(file, folder);
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Disables each plugin. */
    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /** Carries out one console line; README.md lists them. */
    public void console(String line) throws ReflectiveOperationException {
        final String[] words = line.trim().split("\\s+");
        String verb = words[0];
        Player player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
        if (verb.startsWith("/")) {
            dispatchCommand(console, line.trim().substring(1));
        } else if (verb.equals("join") && words.length > 1) {
            player = players.computeIfAbsent(words[1].toLowerCase(), name -> new Player(this, out, words[1]));
            if (words.length > 4) {
                player.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            }
            player.setOnline(true);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (verb.equals("wait") && words.length > 1) {
            scheduler.advance(Math.round(Double.parseDouble(words[1]) * 20));
        } else if (verb.equals("quit") && player != null) {
            player.setOnline(false);
            pluginManager.callEvent(new PlayerQuitEvent(player));
        } else if (verb.equals("op") && player != null) {
            player.setOp(true);
        } else if (verb.equals("perm") && player != null && words.length > 2) {
            player.addPermission(words[2]);
        } else if (verb.equals("where") && player != null) {
            out.println(player.getName() + " is at " + player.getLocation());
        } else if (words.length > 1 && words[1].startsWith("/") && players.containsKey(verb.toLowerCase())) {
            dispatchCommand(players.get(verb.toLowerCase()), line.trim().substring(verb.length()).trim().substring(1));
        } else {
            out.println("Unknown console line: " + line);
        }
    }

    /**
     * Hands the command to the plugin whose plugin.yml declares it; when that returns false, the
     * sender gets the command's usage.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0];
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getDescription().getCommand(label);
            if (command != null) {
                if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length)) && command.getUsage() != null) {
                    sender.sendMessage(command.getUsage().replace("<command>", label));
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** The online player of that name, in any letter case, or null. */
    public Player getPlayer(String name) {
        Player player = players.get(name.toLowerCase());
        return player != null && player.isOnline() ? player : null;
    }

    /** Sends the message to every online player and to the console. */
    public void broadcastMessage(String message) {
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
