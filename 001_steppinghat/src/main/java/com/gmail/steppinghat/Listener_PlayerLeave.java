package com.gmail.steppinghat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Listener_PlayerLeave extends JavaPlugin implements Listener {
    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        // Writes two console lines for every quit event that reaches this handler. Nothing is
        // stored or changed.
        Player player = event.getPlayer();
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + player.getDisplayName() + " left the game before being teleported back and will be");
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "teleported back when they rejoin the server.");
    }
}
