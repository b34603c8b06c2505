/*
 * Bukkit plugin that answers two chat commands, facepalm and facedesk, by broadcasting an emote
 * line to the whole server. onCommand picks the command by its label, then either sends a console
 * sender down a branch that broadcasts as "Server", or checks a player against a permission node
 * or operator status. onEnable and onDisable only log, with an extra console warning when dev is
 * set.
 */
package com.gmail.steppinghat;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Facepalm extends JavaPlugin {

	public final Logger logger = Logger.getLogger("Minecraft");
	public static Facepalm plugin;
	Logger log = Logger.getLogger("Minecraft");
	/**
	 * Left false, so the development warning in onEnable is skipped; setting it true prints that
	 * block to the console on each enable.
	 */
	boolean dev = false;
	ChatColor Red = ChatColor.RED;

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
	ChatColor RED = ChatColor.RED;
	ChatColor White = ChatColor.WHITE;
	ChatColor Yellow = ChatColor.YELLOW;
	
	// ---------------------------------- Disable
	// -----------------------------
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " has been disabled!");
	}

	// ---------------------------------- Enable
	// -------------------------------
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		// Name and version are read from the plugin's description file.
		this.logger.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " has been enabled!");
		if (dev == true) {
			Bukkit.getConsoleSender().sendMessage(Red + "-----------------Facepalm WARNING-----------------");
			Bukkit.getConsoleSender().sendMessage("The version of this plugin is in development. Some");
			Bukkit.getConsoleSender().sendMessage("features may not work properly and may compromise");
			Bukkit.getConsoleSender().sendMessage("the security of the server. Use at your own risk.");
			Bukkit.getConsoleSender().sendMessage(Red + "--------------------------------------------------");
		}
	}

	/**
	 * Returns true for both handled labels, even after an error reply, so Bukkit shows no usage
	 * text; any other label returns false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Only set for in-game senders; the console takes the non-player branches
		Player player = sender instanceof Player ? (Player) sender : null;
		// Compares the label as typed, so an alias under another name reaches neither branch and
		// returns false.
		if (commandLabel.equalsIgnoreCase("facepalm")) {
			if (!(sender instanceof Player)) {
				// Only a bare command is accepted; any argument at all, e.g. "/facepalm x", gets
				// the too-many-arguments reply.
				if (args.length == 0) {
					Bukkit.getServer().broadcastMessage(LightPurple+"Server"+White+" facepalms");
					} else {
					Bukkit.getConsoleSender().sendMessage(Red+"Too many arguments!");
				}
			} else if (player.hasPermission("facepalm.facepalm") || player.isOp()) {
				// Operators pass even without the facepalm.facepalm node.
				if (args.length == 0) {
					// Zero damage leaves health unchanged; only facepalm does this, facedesk does
					// not.
					player.damage(0);
					Bukkit.getServer().broadcastMessage(player.getDisplayName() + " facepalms");
				} else {
					player.sendMessage(Red+"Too many arguments!");
				}
			} else {
				player.sendMessage(Red + "You do not have permission");
			}
			return true;
		}
		if (commandLabel.equalsIgnoreCase("facedesk")) {
			if (!(sender instanceof Player)) {
				if (args.length == 0) {
					Bukkit.getServer().broadcastMessage(LightPurple+"Server"+White+" facedesks");
					} else {
					Bukkit.getConsoleSender().sendMessage(Red+"Too many arguments!");
				}
			} else if (player.hasPermission("facepalm.facedesk") || player.isOp()) {
				if (args.length == 0) {
					// Uses the display name, so any nickname set on the player appears in the
					// broadcast.
					Bukkit.getServer().broadcastMessage(player.getDisplayName() + " facedesks");
				} else {
					player.sendMessage(Red+"Too many arguments!");
				}
			} else {
				player.sendMessage(Red + "You do not have permission");
			}
			return true;
		}
		return false;
	}
}
