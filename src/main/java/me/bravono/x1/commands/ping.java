/*
 * Handles /ping: only a Player sender is served, and gets the "prefix" and "ping-msg" texts of
 * Main.messages, with & turned into § colour codes and %ping replaced by the player's ping.
 */
package me.bravono.x1.commands;

import me.bravono.x1.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ping implements CommandExecutor {

	String getMessage(String msg) {
		return Main.messages.getString("prefix").replace('&', '§') + Main.messages.getString(msg).replace('&', '§');
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cyou don't have permission!");
			return true;
		}
		Player p = (Player) sender;
		p.sendMessage(getMessage("ping-msg").replace("%ping", String.valueOf(p.getPing())));
		return true;
	}

}
