package com.gmail.steppinghat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Registers itself as the listener, handles /ttp and /tempteleport, and sends a player back to
 * where they started after the configured number of seconds.
 */
public class TempTeleport extends JavaPlugin implements Listener {

    public final Logger log = Logger.getLogger("Minecraft");

    //Create the Hashmap to store the player in relation to the blocks to revert
    public final HashMap< Player, ArrayList< Block > > playerHashmap = new HashMap< Player, ArrayList< Block > >();
    public final HashMap< Location, ArrayList< Block > > locationHashmap = new HashMap< Location, ArrayList< Block > >();
    //Create the list to store the player names
    public List<String> toTeleport = new ArrayList<String>();
    //Create the list to store the player location
    public HashMap<String,Location> toTeleportLoc = new HashMap<String, Location>();

    //create some chat color constants
    ChatColor Aqua = ChatColor.AQUA;
    ChatColor Black = ChatColor.BLACK;
    ChatColor Blue = ChatColor.BLUE;
    ChatColor DarkAqua = ChatColor.DARK_AQUA;
    ChatColor DarkBlue = ChatColor.DARK_BLUE;
    ChatColor DarkGrey = ChatColor.DARK_GRAY;
    ChatColor DarkGreen = ChatColor.DARK_GREEN;
    ChatColor DarkPurple = ChatColor.DARK_PURPLE;
    ChatColor DarkRed = ChatColor.DARK_RED;
    ChatColor Gold = ChatColor.GRAY;
    ChatColor Green = ChatColor.GREEN;
    ChatColor LightPurple = ChatColor.LIGHT_PURPLE;
    ChatColor Red = ChatColor.RED;
    ChatColor White = ChatColor.WHITE;
    ChatColor Yellow = ChatColor.YELLOW;

    public static TempTeleport plugin;

    @Override
    public void onDisable(){
        //Cancels all plugin tasks
        Bukkit.getServer().getScheduler().cancelTasks(this);
        //Finds the plugin.yml
        PluginDescriptionFile pdfFile = this.getDescription();
        Bukkit.getConsoleSender().sendMessage(pdfFile.getName() + " has been disabled!");
    }

    @Override
    public void onEnable(){
        //Finds the plugin.yml
        PluginDescriptionFile pdfFile = this.getDescription();
        //Show the plugin name and version
        Bukkit.getConsoleSender().sendMessage(pdfFile.getName() + " v" + pdfFile.getVersion() + " has been enabled!");

        //registers events with bukkit
        getServer().getPluginManager().registerEvents(this, this);

        //Creates the config
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    /**
     * Returns a player who went offline during a countdown to their start location. The name and
     * location entries are removed together.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        Player player = event.getPlayer();
        if (toTeleport.contains(player.getName())) {
            Location originalPlayerLocation;
            //Get their old location from the list
            originalPlayerLocation = toTeleportLoc.get(event.getPlayer().getName());
            //Teleport the player back
            player.teleport(originalPlayerLocation);
            //Remove the entry from the lists since it's not needed any more
            toTeleport.remove(player.getName());
            toTeleportLoc.remove(event.getPlayer().getName());
        }
    }

    @Override
    public boolean onCommand(final CommandSender sender, Command cmd, String commandLabel, String[] args) {
        //Begin Defining command labels

        //Null when the command comes from the console
        final Player player = sender instanceof Player ? (Player) sender : null;


        int back = 0;
        boolean inTeleport = playerHashmap.containsKey(player);
        final int backcheck = back;

        // Read once per command. The countdown task derives its warning points from this value.
        final int configseconds = getConfig().getInt("teleporttime");

        // commandLabel is the alias the sender typed, so each alias to be matched has to be listed
        // here.
        if (commandLabel.equalsIgnoreCase("ttp")) {
            if (!(sender instanceof Player)) {
                Bukkit.getConsoleSender().sendMessage(Red + "Only a player can use this command");
            } else {
                if (inTeleport) {
                    player.sendMessage(Red + "You must wait for your current teleport to finish");
                } else {

                    // Zero arguments or more than one only print usage. Exactly one is either
                    // "back" or the name of an online player.
                    if (args.length == 0) {
                        player.sendMessage(Red + "Not enough arguments");
                        player.sendMessage(Red + "Usage: /ttp <player>");
                    } else if (args.length == 1) {
                        //Check if they want to go back or not
                        if (args[0].equalsIgnoreCase("back")) {
                            back = 1;
                        } else {


                            // Returns null when no online player matches the name, and the lookup
                            // is repeated below with the same name.
                            if (player.getServer().getPlayer(args[0]) == null) {
                                player.sendMessage(Yellow + args[0] + Red + " is not online");
                            } else {
                                //Create the player target
                                final Player targetPlayer = player.getServer().getPlayer(args[0]);
                                // Captured before the teleport. The task sends the player back
                                // here, and it is also the key in locationHashmap.
                                final Location originalPlayerLocation = player.getLocation();
                                final Location targetPlayerLocation = targetPlayer.getLocation();


                                // Both maps only record that a /ttp is active. The block lists are
                                // stored as null. checkhash and the inTeleport check read playerHashmap.
                                playerHashmap.put(player, null);
                                locationHashmap.put(originalPlayerLocation, null);
                                inTeleport = true;
                                //Teleport the player to the other player
                                player.teleport(targetPlayerLocation);

                                player.sendMessage(Green + "You have " + Yellow + configseconds + Green + " seconds before you are teleported back");

                                //Count down once every second until the player is teleported back
                                new BukkitRunnable() {

                                    int userseconds = getConfig().getInt("teleporttime");
                                    // Integer division: 20 gives warnings at 10, 5 and 3. With 7,
                                    // half is 3 and quarter is 1, so at 3 seconds both the half
                                    // and the 3-second checks send a message.
                                    int halfseconds = configseconds/2;
                                    int quarterseconds = configseconds/4;

                                    // The offline check runs every second until the return, and
                                    // once more on the tick of the return. An offline player's name
                                    // is added to toTeleport once, with the start in toTeleportLoc.
                                    @Override
                                    public void run() {

                                        if(backcheck == 1) {
                                            //Teleport the player back
                                            player.teleport(originalPlayerLocation);
                                            //Clear the players from the hashmaps
                                            playerHashmap.remove(player);
                                            locationHashmap.remove(originalPlayerLocation);
                                            userseconds = -1;
                                            //Show the Warning message
                                            player.sendMessage(Red + "Your time has expired and you have been teleported back");
                                        } else {
                                            // -1 marks a countdown that has already sent the
                                            // player back.
                                            if (userseconds != -1) {
                                                // 0 is the tick that sends the player back. Every
                                                // value above it only counts down.
                                                if (userseconds != 0) {
                                                    //Show the Warning message
                                                    if (userseconds == halfseconds) {
                                                        player.sendMessage(Yellow + "" + userseconds + Red +" seconds left");
                                                    }
                                                    if (userseconds == quarterseconds) {
                                                        player.sendMessage(Yellow + "" + userseconds + Red +" seconds left");
                                                    }
                                                    //Show if the time is 3 seconds
                                                    if (userseconds == 3){
                                                        player.sendMessage(Yellow + "" + userseconds + Red +" seconds left");
                                                    }
                                                    //Minus 1 from the time
                                                    userseconds--;
                                                } else {

                                                    //Teleport the player back
                                                    player.teleport(originalPlayerLocation);
                                                    //Clear the players from the hashmaps
                                                    playerHashmap.remove(player);
                                                    locationHashmap.remove(originalPlayerLocation);
                                                    // Moves the counter from 0 to -1 so the return
                                                    // happens only once.
                                                    userseconds--;
                                                    //Show the Warning message
                                                    player.sendMessage(Red + "Your time has expired and you have been teleported back");
                                                    //Stop the countdown after this run
                                                    cancel();
                                                }
                                            }
                                        }
                                        //If Player is offline (disconnect or /disconnect)
                                        if (!player.isOnline() && !toTeleport.contains(player.getName())) {
                                            //Add the player to the toTeleport list
                                            toTeleport.add(player.getName());
                                            //Add the player's location to the toTeleportLoc list
                                            toTeleportLoc.put(player.getName(), originalPlayerLocation);
                                        }
                                    }
                                    //20 is how long each second is 20, 60 is 3 seconds etc.
                                }.runTaskTimer(this, 0, 20);


                                //Find the server console and send a message.
                                Bukkit.getConsoleSender().sendMessage(player.getDisplayName() + " - /ttp " +args[0]);
                            }
                        }
                    } else {
                        player.sendMessage(Red + "Too many arguments");
                        player.sendMessage(Red + "Usage - /ttp <player>");
                    }
                }
            }
            // Returning true tells Bukkit the command was handled, so the plugin.yml usage text is
            // not sent.
            return true;
        }

        if (commandLabel.equalsIgnoreCase("tempteleport")) {
            // The console branch covers help and checktime. checkhash exists only in the player
            // branch because it looks up the sender in playerHashmap.
            if (!(sender instanceof Player)) {
                if (args.length == 0) {
                    Bukkit.getConsoleSender().sendMessage(Aqua + "----------" + Green + "TempTeleport" + Aqua + "----------");
                    Bukkit.getConsoleSender().sendMessage(Yellow + "Created by QuillFern");
                    Bukkit.getConsoleSender().sendMessage(Yellow + "Use " + Blue +"/tempteleport help" + Yellow + " to view a list of commands");
                } else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("help")) {
                        Bukkit.getConsoleSender().sendMessage(Aqua + "----------" + Green + "TempTeleport Help" + Aqua + "----------");
                        Bukkit.getConsoleSender().sendMessage(Blue + "/ttp <player>" + White + " - " + Yellow + "Teleports to the specified player for the set amount of time");
                        Bukkit.getConsoleSender().sendMessage(Blue + "/tempteleport checktime" +White + " - " + Yellow + "View the set amount of time specified in the config");

                    }
                    // An argument matches at most one of these checks. Any other single argument
                    // produces no output.
                    if (args[0].equalsIgnoreCase("checktime")) {
                        Bukkit.getConsoleSender().sendMessage(Green +"Players are allowed "+ Yellow + configseconds + Green + " seconds before they are teleported back");
                    }
                } else if (args.length > 1) {
                    Bukkit.getConsoleSender().sendMessage(Red + "Too many arguments!");
                }
            } else {
                if (args.length == 0) {
                    player.sendMessage(Aqua + "----------" + Green + "TempTeleport" + Aqua + "----------");
                    player.sendMessage(Yellow + "Created by QuillFern");
                    player.sendMessage(Yellow + "Use " + Red + "/tempteleport help" + Yellow + " to view a list of commands");
                } else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("help")) {
                        player.sendMessage(Aqua + "----------" + Green + "TempTeleport Help" + Aqua + "----------");
                        player.sendMessage(Red + "/ttp <player>" + White + " - " + Yellow + "Teleports to the specified player for the set amount of time");
                        player.sendMessage(Red +  "/tempteleport checktime" +White + " - " + Yellow + "View the set amount of time specified in the config");

                    }
                    if (args[0].equalsIgnoreCase("checktime")) {
                        player.sendMessage(Green +"Players are allowed "+ Yellow + configseconds + Green + " seconds before they are teleported back");
                    }
                    // Reports whether the sender has an active /ttp entry.
                    if (args[0].equalsIgnoreCase("checkhash")) {

                        if (playerHashmap.containsKey(player)) {
                            Bukkit.getConsoleSender().sendMessage(player.getDisplayName() + " is in the hashmap");
                            player.sendMessage("You are in the hashmap");
                        } else {
                            Bukkit.getConsoleSender().sendMessage(player.getDisplayName() + " is not in the hashmap");
                            player.sendMessage("You are not in the hashmap");
                        }
                    }
                } else if (args.length > 1) {
                    player.sendMessage(Red + "Too many arguments!");
                }
            }
        }
        // Reached by every /tempteleport call. Returning true tells Bukkit the command was handled,
        // so the plugin.yml usage text is not sent.
        return true;
    }

}
