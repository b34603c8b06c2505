/*
 * Adds two chat emote commands, lol and rofl, that announce a laughing message to everyone on the
 * server. Both commands are handled in onCommand, which picks the branch from the command label
 * and then from whether the sender is a player or the console. The console speaks as "Server" and
 * gets its errors in the log, while a player's errors go back only to that player.
 */
package com.gmail.steppinghat;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class lol extends JavaPlugin {
	
	public final Logger log = Logger.getLogger("Minecraft");
	
	public static lol plugin;
	
	public void onDisable() {
		// Stops any scheduled tasks this plugin still owns before the shutdown message is logged.
		getServer().getScheduler().cancelTasks(this);
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info(pdfFile.getName() + " has been disabled!");
	}

	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " has been enabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,String[] args) {
		// null when the command comes from the console
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		}
		// The label match ignores case, and the two label checks are separate ifs; a label can
		// equal only one of them, so at most one branch runs.
		if (commandLabel.equalsIgnoreCase("lol")) {
			if (player == null) { // CONSOLE TEST
				if (args.length == 0) {
					getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "Server" + ChatColor.WHITE + " laughs out loud");
				} else if (args.length == 1) {
					// A null lookup means no online player matched the name. For example, "lol
					// someName" with no such player online logs "someName is not online";
					// otherwise everyone sees "Server points and laughs at" followed by the
					// target's display name.
					if (getServer().getPlayer(args[0]) == null) {
						log.info(ChatColor.RED + args[0] + " is not online"); 
					} else {
						Player targetPlayer = getServer().getPlayer(args[0]);
						getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "Server" + ChatColor.WHITE + " points and laughs at " + ChatColor.YELLOW + targetPlayer.getDisplayName());
					}
				} else {
					// Two or more arguments are rejected with nothing broadcast.
					log.info(ChatColor.RED + "Too many arguments"); 
				}
			} else { // PLAYER TEST
				if (args.length == 0) {
					getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + ChatColor.WHITE + " laughs out loud");
				} else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) == null) {
						player.sendMessage(ChatColor.RED + args[0] + " is not online");
					} else {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + ChatColor.WHITE + " points and laughs at " + ChatColor.YELLOW + targetPlayer.getDisplayName());
					}
				} else {
					player.sendMessage(ChatColor.RED + "Too many arguments");
				}
			}
		}
		if (commandLabel.equalsIgnoreCase("rofl")) {
			if (player == null) { // CONSOLE TEST
				// rofl takes no target, so even one argument counts as too many.
				if (args.length == 0) {
					getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "Server" + ChatColor.WHITE + " rolls on the floor laughing");
				} else {
					log.info(ChatColor.RED + "Too many arguments"); 
				}
			} else { // PLAYER TEST
				if (args.length == 0) {
					getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + ChatColor.WHITE + " rolls on the floor laughing");
				} else {
					player.sendMessage(ChatColor.RED + "Too many arguments");
				}
			}
		}
		// Returning true tells Bukkit the command was handled, so the usage text from plugin.yml
		// is not sent.
		return true;
	}
}
