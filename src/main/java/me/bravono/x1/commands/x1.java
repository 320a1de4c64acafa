/*
 * Handles /1v1. With no arguments it toggles the sender in or out of 1v1 mode: join saves health,
 * food, inventory and armor into the Listas maps, hands out two items and teleports to the lobby,
 * and quit puts all of that back, so quit relies on an earlier join. Any player can read kills,
 * deaths and kill streak with "stats". Ops also get spectate and setup subcommands that pass
 * lobby, quit and arena positions to Locations. start keeps a sidebar scoreboard of the player's
 * stats up to date until the player is marked OUT.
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
import org.bukkit.GameMode;
import org.bukkit.Location;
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

public class x1
  implements CommandExecutor, Listas
{

	static Locations getLocations() {
		return Locations.instance;
	}
	
	/**
	 * Joins the prefix and the named message, with '&' turned into '§' in each. For example,
	 * prefix "&c[&51v1&c]&f" and "join" give "§c[§51v1§c]§f you joined in 1v1".
	 */
	String getMessage(String msg){
		return Main.messages.getString("prefix").replace('&','§') + Main.messages.getString(msg).replace('&','§');
	}
	
  public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args)
  {
    // Everything below casts the sender to Player, so any other sender, such as the console, is
    // turned away here.
    if (!(sender instanceof Player))
    {
      sender.sendMessage("§cyou don't have permission!");
      return true;
    }
    Player p = (Player)sender;
    // No arguments toggles the mode: OUT joins, IN leaves unless the player's name is in induel;
    // any other value of Inx1 does nothing but still returns true.
    if (args.length == 0)
    {
      if (Inx1.get(p) == vs1.OUT)
      {
        join(p);
        
        p.setFireTicks(0);
        
        p.sendMessage(getMessage("join"));
        // start runs after join has set Inx1 to IN; if it were still OUT, the scoreboard task
        // would cancel itself on its first run.
        start(p);
        
        return true;
      }
      if (Inx1.get(p) == vs1.IN)
      {
        // induel holds names, while the other collections used here are keyed by the Player
        // itself.
        if (!induel.contains(p.getName()))
        {
          quit(p);
          p.setFireTicks(0);
          
          p.sendMessage(getMessage("leave"));
          return true;
        }
       p.sendMessage(getMessage("inDuel"));
        return true;
      }
      return true;
    }
    // "stats" and "help" only print text and do not return, so a non-op also receives "§bUse:
    // /1v1" from the op check below, while an op falls into the one-argument block and gets true.
    if (args.length == 1)
    {
      if (args[0].equalsIgnoreCase("stats"))
      {
        p.sendMessage("§bUse: §c/1v1 stats <Player>");
      }
      if (args[0].equalsIgnoreCase("help"))
      {
        p.sendMessage("§c§l*§b§lCommands: §a by ExampleDev");
        p.sendMessage("§7/1v1");
        p.sendMessage("§7/1v1 stats <Player>");
      }
    }
    // Stats lookups come before the op check, so any player may use them for an online target.
    if ((args.length == 2) && (args[0].equalsIgnoreCase("stats")))
    {
      Player target = Bukkit.getPlayer(args[1]);
      if (target == null || !target.isOnline())
      {
        p.sendMessage("§c" + args[1] + "§b isn't online!");
        return true;
      }
      p.sendMessage("§c" + target.getName());
      p.sendMessage("§cKills: " + getStats().getKills(target));
      p.sendMessage("§cDeaths: " + getStats().getDeaths(target));
      p.sendMessage("§cKill Streak: " + getStats().getKillStreak(target));
      return true;
    }
    // Everything after this is for ops only; a non-op always gets true, so Bukkit shows no usage
    // text.
    if (!p.isOp())
    {
      if (args.length > 0)
      {
        p.sendMessage("§bUse: /1v1");
        return true;
      }
      return true;
    }
    // The help loop under "setup" depends on this order: indexes 0 to 6 hold spec, setup,
    // setlobby, setquit, create, setpos1, setpos2, so starting at 4 prints the last three.
    ArrayList<String> subcommands = new ArrayList<String>();
    String spec = "spec";
    subcommands.add(spec);
    String setup = "setup";
    subcommands.add(setup);
    String lobby = "setlobby";
    subcommands.add(lobby);
    String quit = "setquit";
    subcommands.add(quit);
    String create = "create";
    subcommands.add(create);
    String pos1 = "setpos1";
    subcommands.add(pos1);
    String pos2 = "setpos2";
    subcommands.add(pos2);

    if ((args.length == 2) && (args[0].equalsIgnoreCase(spec)))
    {
      // "leave" is tested before the player lookup, so a player actually named leave cannot be
      // spectated this way.
      if (args[1].equalsIgnoreCase("leave"))
      {
        for (Player all : Bukkit.getOnlinePlayers()) {
          all.showPlayer(p);
        }
        return true;
      }
      Player target = Bukkit.getPlayer(args[1]);
      if (target == null)
      {
        p.sendMessage("§c" + args[1] + "§b isn't online!");
        return true;
      }
      for (Player all : Bukkit.getOnlinePlayers()) {
        all.hidePlayer(p);
      }
      Location loc = target.getLocation();
      // Location.add changes loc itself, placing the spectator three blocks above the target
      // before the teleport.
      loc.add(0, 3, 0);
      p.teleport(loc);
      p.setAllowFlight(true);
      p.setFlying(true);
      return true;
    }
    // Single-word op commands pass the sender to Locations, whose lobby and quit points are then
    // used by join and quit; an unknown word returns true without a message.
    if (args.length == 1) {
      if (args[0].equalsIgnoreCase(lobby)) {
        getLocations().setlobby(p);
        return true;
      }
      if (args[0].equalsIgnoreCase(quit)) {
        getLocations().setquit(p);
        return true;
      }
      if (args[0].equalsIgnoreCase(setup))
      {
        p.sendMessage("§c§l*§b§lCommands: §a by ExampleDev");
        p.sendMessage("§7/1v1");
        p.sendMessage("§7/1v1 spec (<Player> | <leave>)");
        
        p.sendMessage("§7/1v1 " + setup);
        p.sendMessage("§7/1v1 " + lobby);
        p.sendMessage("§7/1v1 " + quit);
        // entries from "create" onwards take an arena name
        for (int i = 4; i < subcommands.size(); i++) {
          p.sendMessage("§7/1v1 setup " + subcommands.get(i) + " <arena>");
        }
        return true;
      }
      return true;
    }
	// Three arguments are only read as "setup <create|setpos1|setpos2> <arena>"; anything else
	// returns true silently.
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
			}
			return true;
		}
		return true;
	}
	  // Other argument counts, such as four, return false, so Bukkit prints the command's usage
	  // text.
	  return false;
  }
  
  /**
   * Each call builds a new scoreboard with one dummy objective shown in the sidebar, then starts a
   * repeating task that copies the player's kills, deaths and kill streak into it and applies it
   * to the player.
   */
  private void start(final Player p)
  {
    final Scoreboard Score = Bukkit.getScoreboardManager().getNewScoreboard();
    final Objective o = Score.registerNewObjective("test", "dummy");
    
    o.setDisplayName("§c§lStats:");
    
    o.setDisplaySlot(DisplaySlot.SIDEBAR);
    

    new BukkitRunnable()
    {
      public void run()
      {
        // Once quit (or reset in Main) has set the player to OUT, the task stops itself at its
        // next run.
        if (Inx1.get(p) == vs1.OUT)
        {
          cancel();
          return;
        }
        o.getScore("§a§lKills:").setScore(getStats().getKills(p));
        
        o.getScore("§aDeath:").setScore(getStats().getDeaths(p));

        o.getScore("§aKill Streak:").setScore(getStats().getKillStreak(p));
        
        p.setScoreboard(Score);
      }
    }.runTaskTimer(Main.plugin, 0L, 0L);
  }
  
  /**
   * Builds the two named items, marks the player IN, then saves health, food, inventory and armor
   * before overwriting them; saving after the clear would leave quit with an empty inventory to
   * restore.
   */
  void join(Player p)
  {
    ItemStack item = new ItemStack(Material.BLAZE_ROD);
    ItemMeta im = item.getItemMeta();
    im.setDisplayName("§c1v1");
    item.setItemMeta(im);
    ItemStack config = new ItemStack(Material.REDSTONE_COMPARATOR);
    ItemMeta cm = config.getItemMeta();
    cm.setDisplayName("§eOptions");
    config.setItemMeta(cm);
    Inx1.put(p, vs1.IN);
    mode.put(p, true);
    p.setAllowFlight(false);
    p.setFlying(false);
    p.setGameMode(GameMode.SURVIVAL);
    noduel.add(p);
    // Health is stored whole, so a fractional value such as 0.5 is restored as it was.
    Health.put(p, p.getHealth());
    Food.put(p, p.getFoodLevel());
    // 20 is full health at the default maximum and a full food bar.
    p.setHealth(20);
    p.setFoodLevel(20);
    Inventory.put(p, p.getInventory().getContents());
    Armor.put(p, p.getInventory().getArmorContents());
    p.getInventory().clear();
    p.getInventory().setArmorContents(null);
    // Slots 0 and 8 are the first and last hotbar slots.
    p.getInventory().setItem(0, item);
    p.getInventory().setItem(8, config);
    // If fetching or using the lobby location throws, every online op is told the setup is
    // invalid, and the player stays where it is while still marked IN with the 1v1 items.
    try
    {
      p.teleport(getLocations().getLobby());
    }
    catch (Exception e)
    {
      for (Player all : Bukkit.getOnlinePlayers()) {
        if (all.isOp()) {
          all.sendMessage(getMessage("InvalidSetup") + " of 1v1");
        }
      }
    }
  }
  
  /**
   * Static so that code outside this executor can end a player's 1v1 session. It undoes join() and
   * also drops any pending invite that the player sent.
   */
  public static void quit(Player p)
  {
    // Reads the values join stored, so this assumes join ran for this player first.
    p.setHealth(Health.get(p));
    p.setFoodLevel(Food.get(p));
    Inx1.put(p, vs1.OUT);
    noduel.remove(p);
    
    Convidar.invite.remove(p);
    
    // The 1v1 items are cleared before the saved contents are put back.
    p.getInventory().clear();
    p.setFireTicks(0);
    
    p.getInventory().setContents(Inventory.get(p));
    
    p.getInventory().setArmorContents(Armor.get(p));
    
    p.teleport(getLocations().getquit());
    
    // Removes the sidebar from the scoreboard the player currently shows, which start set to its
    // stats board.
    p.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
    // Sends the restored inventory to the client.
    p.updateInventory();
  }
  
  /**
   * Shared Stats instance that supplies the numbers for the stats output and the scoreboard.
   */
  Stats getStats()
  {
    return Stats.instance;
  }

}
