// Stand-in for the Bukkit API: the static way in to the running stand-in server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
