/*
 * Handles the /1v1 command: a player with no arguments toggles between joining and leaving the 1v1
 * mode, anyone can read a player's kills, deaths and kill streak, and ops can list commands and
 * save the lobby, quit and two position locations. Joining stores the player's inventory and
 * armour in the shared Listas maps, gives a blaze rod and teleports to the lobby; quitting
 * restores both and teleports to the quit location. The in/out state in Inx1 links the toggle, the
 * sidebar scoreboard task and the join listener, which resets each player to OUT.
 */
package me.bravono.x1.commands;

import java.util.ArrayList;

import me.bravono.x1.Main;
import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.Locations;
import me.bravono.x1.utils.Messages;
import me.bravono.x1.utils.Stats;
import me.bravono.x1.utils.vs1;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class x1 implements CommandExecutor, Listas, Messages{
	
	
	Locations getLocations(){
		return Locations.instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Only players are handled, since every path below uses an inventory, teleport or
		// scoreboard.
		if(!(sender instanceof Player)){sender.sendMessage("§cyou don't have permission!"); return true;}
		Player p = (Player) sender;
		
		if(args.length == 0){
			// If Inx1 holds neither IN nor OUT for this player, the command does nothing and still
			// returns true.
			if(Inx1.get(p) == vs1.OUT){
				join(p);
				p.sendMessage("§c[§61v1§c]§f §5§l>> §f you join in 1v1");
				// start runs after join has set IN, so the task's first check does not cancel it
				// at once.
				start(p);
				return true;
			}else if(Inx1.get(p) == vs1.IN){
				quit(p);
				p.sendMessage("§c[§61v1§c]§f §5§l>> §f you leave of 1v1");
				
				return true;
			}
			return true;
		}
		if(args.length == 1){
			if (args[0].equalsIgnoreCase("stats")) {
				p.sendMessage("§bUse: §c/1v1 stats <Player>");
			}
			if (args[0].equalsIgnoreCase("help")) {
				p.sendMessage("§c§l*§b§lCommands: §a by Fulano");
				p.sendMessage("§7/1v1");
				p.sendMessage("§7/1v1 stats <Player>");
			}
		}
		if (args.length == 2) {
			if (args[0].equalsIgnoreCase("stats")) {
				Player target = Bukkit.getPlayer(args[1]);
				if(target == null || !target.isOnline()){
					p.sendMessage("§c" + args[1] +"§b" + " isn't online!");
					return true;
				}
				p.sendMessage("§c" + target.getName());
				p.sendMessage("§cKills: " + getStats().getKills(target));
				p.sendMessage("§cDeaths: " + getStats().getDeaths(target));
				p.sendMessage("§cKill Streak: " + getStats().getKillStreak(target));
				
				}
			}
		// Non-ops stop here, so the stats and help replies above are all they get.
		if(!p.isOp()){
			if(args.length > 0){
				p.sendMessage("§bUse: /1v1");
				return true;
			}
			return true;
		}
		// The same list drives both the help output and the subcommand names matched below.
		ArrayList<String> a = new ArrayList<>();
		String help = "help";
		a.add(help);
		String lobby = "setlobby";
		a.add(lobby);
		String quit = "setquit";
		a.add(quit);
		String pos1 = "setpos1";
		a.add(pos1);
		String pos2 = "setpos2";
		a.add(pos2);
		if(args.length == 1){
			if(args[0].equalsIgnoreCase(help)){
				p.sendMessage("§c§l*§b§lCommands: §a by Fulano");
				p.sendMessage("§7/1v1"); 
				for(int i = 0; i < a.size(); i++){
					p.sendMessage("§7/1v1 " + a.get(i));
				}
				return true;
			}else if(args[0].equalsIgnoreCase(lobby)){
				getLocations().setlobby(p);
				return true;
			}else if(args[0].equalsIgnoreCase(quit)){
				getLocations().setquit(p);
				return true;
			}else if(args[0].equalsIgnoreCase(pos1)){
				getLocations().setpos1(p);
				return true;
			}else if(args[0].equalsIgnoreCase(pos2)){
				getLocations().setpos2(p);
				return true;
			}
			return true;
		}
		
		// Only ops with two or more arguments get here; returning false makes Bukkit show the
		// command's usage.
		return false;
	}
	
	// keeps the sidebar stats updated every tick until the player leaves 1v1
	private void start(final Player p) {
		 Scoreboard Score = Bukkit.getScoreboardManager().getNewScoreboard();
		 // Each join builds a fresh scoreboard, so the sidebar shows only this player's own
		 // values.
		 final Objective o = Score.registerNewObjective("test", "dummy");
		 o.setDisplayName("§c§lStats:");
		 o.setDisplaySlot(DisplaySlot.SIDEBAR);
		 new BukkitRunnable() {
			
			@Override
			public void run() {
				// The task stops on its first run after quit sets OUT.
				if(Inx1.get(p) == vs1.OUT){this.cancel();return;}
				o.getScore("§a§lKills:").setScore(getStats().getKills(p));
				o.getScore("§aDeath:").setScore(getStats().getDeaths(p));
				o.getScore("§aKill Streak:").setScore(getStats().getKillStreak(p));
				p.setScoreboard(Score);
				}
		}.runTaskTimer(Main.plugin, 0, 0);
		
		
	}

	void join(Player p){
		ItemStack item = new ItemStack(Material.BLAZE_ROD);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName("§c1v1");
		item.setItemMeta(im);
		// Contents and armour are saved before the clear, because quit restores from these maps.
		Inx1.put(p, vs1.IN);
		Inventory.put(p,p.getInventory().getContents());
		Armor.put(p, p.getInventory().getArmorContents());
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.getInventory().addItem(item);
		 // A lobby that has not been set makes the teleport fail; ops are told, while the player
		 // stays IN with the blaze rod only.
		 try {
			p.teleport(getLocations().getLobby());
		} catch (Exception e) {
			for(Player all : Bukkit.getOnlinePlayers()){
				if(all.isOp())all.sendMessage("§c[§61v1§c]§f §5§l>> §f§c invalid setup");
				 }
		}
		return;
	}
	void quit(Player p){
		// Setting OUT first also stops the scoreboard task on its next run.
		Inx1.put(p, vs1.OUT);
		p.getInventory().clear();
		p.getInventory().setContents(Inventory.get(p));
		p.getInventory().setArmorContents(Armor.get(p));
		p.teleport(getLocations().getquit());
		p.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
		

	}
	Stats getStats(){
		return Stats.instance;
	}
}
