// Stand-in for the Bukkit API: a player known to the stand-in server, online or not.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * Keeps a player's name, spot, online and operator flags and permission nodes in memory.
 */
public class Player implements CommandSender {
    private final Server server;
    private final PrintStream out;
    private final String name;
    private final Set<String> permissions = new HashSet<String>();
    private Location location = new Location(0, 0, 0);
    private boolean online, op;
    private double health = 20;

    public Player(Server server, PrintStream out, String name) {
        this.server = server;
        this.out = out;
        this.name = name;
    }

    /** Prints the message as "[NAME] text"; a player who is offline gets nothing. */
    @Override
    public void sendMessage(String message) {
        if (online) {
            out.println("[" + name + "] " + ChatColor.stripColor(message));
        }
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Always returns true here, unlike Bukkit, where a teleport can be cancelled and then returns
     * false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }
}
