package com.gmail.steppinghat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * This class keeps its own toTeleport and toTeleportLoc instance fields, so only names added
 * through this object are found here.
 */
public class Listener_PlayerJoin extends JavaPlugin implements Listener {
    //Create the list to store the player names
    public List<String> toTeleport = new ArrayList<String>();
    //Create the list to store the player location
    public HashMap<String,Location> toTeleportLoc = new HashMap<String, Location>();

    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        Player player = event.getPlayer();
        // A name in toTeleport should have its start location in toTeleportLoc. Both entries are
        // removed after the return, so a later join does nothing.
        if (toTeleport.contains(player.getName())) {
            Bukkit.getConsoleSender().sendMessage(player.getDisplayName() + ChatColor.YELLOW + " has logged in at their TempTeleport location");
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "Teleporting Back...");

            Location originalPlayerLocation;
            //Get their old location from the list
            originalPlayerLocation = toTeleportLoc.get(event.getPlayer().getName());
            //Teleport the player back
            player.teleport(originalPlayerLocation);
            //Remove the entry from the lists since it's not needed any more
            toTeleport.remove(player.getName());
            toTeleportLoc.remove(event.getPlayer().getName());
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Done!");
        }
    }
}
