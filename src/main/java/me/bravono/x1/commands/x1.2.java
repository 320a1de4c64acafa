/*
 * Runs the /1v1 command for players. With no arguments it moves a player into or out of 1v1 mode:
 * it saves health, food, inventory and armor on entry and restores them on exit, and it starts a
 * sidebar stats task that stops itself once the player is out again. With arguments, players can
 * see help or an online player's stats, and operators can also set the lobby and quit points and
 * create arenas and their two positions through Locations. Join and quit share the per-player maps
 * from Listas, and quit reads the values that join stored.
 */
package me.bravono.x1.commands;

import java.util.ArrayList;

import me.bravono.x1.Main;
import me.bravono.x1.listeners.Convidar;
import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.Locations;
import me.bravono.x1.utils.Stats;
import me.bravono.x1.utils.vs1;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class x1 implements CommandExecutor, Listas {

	Locations getLocations() {
		return Locations.instance;
	}

	/**
	 * Joins the configured prefix and the message, changing '&' to the '§' color character in
	 * both.
	 */
	String getMessage(String msg) {
		return Main.messages.getString("prefix").replace('&', '§') + Main.messages.getString(msg).replace('&', '§');
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cyou don't have permission!");
			return true;
		}
		Player p = (Player) sender;
		if (args.length == 0) {
			// A player with no Inx1 entry matches neither state, so the command does nothing for
			// them.
			if (Inx1.get(p) == vs1.OUT) {
				join(p);
				p.setFireTicks(0);
				p.sendMessage(getMessage("join"));
				// Runs after join has set the player IN, because the stats task cancels itself as
				// soon as the player is OUT.
				start(p);
				return true;
			}
			if (Inx1.get(p) == vs1.IN) {
				// Players named in induel cannot leave and only get the inDuel message.
				if (!induel.contains(p.getName())) {
					quit(p);
					p.setFireTicks(0);
					p.sendMessage(getMessage("leave"));
					return true;
				} else {
					p.sendMessage(getMessage("inDuel"));
					return true;
				}
			}
			return true;
		}
		// Help and stats with one argument do not return here, so the code goes on to the checks
		// below.
		if (args.length == 1){
			if (args[0].equalsIgnoreCase("stats")) {
				p.sendMessage("§bUse: §c/1v1 stats <Player>");
			}
			if (args[0].equalsIgnoreCase("help")) {
				p.sendMessage("§c§l*§b§lCommands: §a by Aldren");
				p.sendMessage("§7/1v1");
				p.sendMessage("§7/1v1 stats <Player>");
			}
		}
		if (args.length == 2) {
			if (args[0].equalsIgnoreCase("stats")) {
				Player target = Bukkit.getPlayer(args[1]);
				if (target == null) {
					p.sendMessage("§c" + args[1] + "§b isn't online!");
					return true;
				}
				if (!target.isOnline()) {
					p.sendMessage("§c" + target.getName() + "§b isn't online!");
					return true;
				} else {
					p.sendMessage("§c" + target.getName());
					p.sendMessage("§cKills: " + getStats().getKills(target));
					p.sendMessage("§cDeaths: " + getStats().getDeaths(target));
					p.sendMessage("§cKill Streak: " + getStats().getKillStreak(target));
				}
			}
		}
		// Non-operators stop here. If they gave any arguments, they also get the usage hint after
		// any help or stats output.
		if (!p.isOp()) {
			if (args.length > 0) {
				p.sendMessage("§bUse: /1v1");
				return true;
			} else {
				return true;
			}
		}
		ArrayList<String> list = new ArrayList<String>();
		final String setup = "setup";
		list.add(setup);
		final String lobby = "setlobby";
		list.add(lobby);
		final String quit = "setquit";
		list.add(quit);
		final String create = "create";
		list.add(create);
		final String pos1 = "setpos1";
		list.add(pos1);
		final String pos2 = "setpos2";
		list.add(pos2);
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase(lobby)) {
				getLocations().setlobby(p);
				return true;
			}
			if (args[0].equalsIgnoreCase(quit)) {
				getLocations().setquit(p);
				return true;
			}
			if (args[0].equalsIgnoreCase(setup)) {
				p.sendMessage("§c§l*§b§lCommands: §a by Aldren");
				p.sendMessage("§7/1v1");
				p.sendMessage("§7/1v1 " + setup);
				p.sendMessage("§7/1v1 " + setup + " " + lobby);
				p.sendMessage("§7/1v1 " + setup + " " + quit);
				// entries from index 3 on are the per-arena subcommands
				for (int i = 3; i < list.size(); i++) {
					p.sendMessage("§7/1v1 setup " + list.get(i) + " <arena>");
				}
				return true;
			} else {
				return true;
			}
		}
		// Expects /1v1 setup <create|setpos1|setpos2> <arena>. An operator's two-argument call
		// falls through to return false, which makes Bukkit print the command's usage.
		if (args.length == 3) {
			if (args[0].equalsIgnoreCase(setup)) {
				if (args[1].equalsIgnoreCase(create)) {
					getLocations().Create(args[2]);
					return true;
				}
				if (args[1].equalsIgnoreCase(pos1)) {
					getLocations().setpos1(p, args[2]);
					return true;
				}
				if (args[1].equalsIgnoreCase(pos2)) {
					getLocations().setpos2(p, args[2]);
					return true;
				} else {
					return true;
				}
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Makes a new scoreboard with a sidebar objective on each join. The timer repeats with no
	 * delay between runs.
	 */
	private void start(final Player p) {
		final ScoreboardManager manger = Bukkit.getScoreboardManager();
		final Scoreboard Score = manger.getNewScoreboard();
		final Objective o = Score.registerNewObjective("test", "dummy");
		o.setDisplayName("§c§lStats:");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		new BukkitRunnable() {
			@Override
			public void run() {
				// After quit sets the player OUT, the next run cancels the task.
				if (Inx1.get(p) == vs1.OUT) {
					this.cancel();
					return;
				}
				o.getScore("§a§lKills:").setScore(getStats().getKills(p));
				o.getScore("§aDeath:").setScore(getStats().getDeaths(p));
				o.getScore("§aKill Streak:").setScore(getStats().getKillStreak(p));
				// Sets the scoreboard again on every run, so the sidebar comes back if something
				// else replaced it.
				p.setScoreboard(Score);
			}
		}.runTaskTimer(Main.me_2, 0L, 0L);
	}

	/**
	 * Sets the player IN, then saves their state before clearing the inventory, so quit can
	 * restore it.
	 */
	void join(Player p) {
		ItemStack item = new ItemStack(Material.BLAZE_ROD);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName("§c1v1");
		item.setItemMeta(im);
		Inx1.put(p, vs1.IN);
		// Health is read as a double and cut to an int, so 17.5 is stored as 17.
		Healt.put(p, (int) ((Damageable) p).getHealth());
		Food.put(p, p.getFoodLevel());
		p.setHealth(20);
		p.setFoodLevel(20);
		Inventory.put(p, p.getInventory().getContents());
		Armor.put(p, p.getInventory().getArmorContents());
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.getInventory().addItem(new ItemStack[] { item });
		try {
			// If teleporting to the lobby throws, for example because it is not set up, operators
			// get InvalidSetup. The player stays IN with the rod as their only item.
			p.teleport(getLocations().getLobby());
		} catch (Exception e) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				if (all.isOp())
					all.sendMessage(getMessage("InvalidSetup"));
			}
		}
	}

	void quit(Player p) {
		p.setHealth(Healt.get(p).intValue());
		p.setFoodLevel(Food.get(p).intValue());
		Inx1.put(p, vs1.OUT);
		// Drops any pending invite for this player.
		Convidar.invite.remove(p.getName());
		// Clears the 1v1 items before the saved contents are put back.
		p.getInventory().clear();
		p.getInventory().setContents(Inventory.get(p));
		p.getInventory().setArmorContents(Armor.get(p));
		p.teleport(getLocations().getquit());
		// Takes the stats sidebar off the player's current scoreboard.
		p.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
	}

	Stats getStats() {
		return Stats.instance;
	}
}
