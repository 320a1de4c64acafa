/*
 * Bukkit plugin entry point that routes the "1v1" and "ping" commands to their executors,
 * registers ten listeners, then loads four YAML files into static fields and fills in default
 * message texts. The files and their loaded configurations are public statics, so other classes
 * read and change them through Main and call SaveFiles to write all four back. Every player
 * already online is marked OUT at start. On disable, each player marked IN gets back the health,
 * food, inventory and armor held in the Listas maps and is sent to the quit location.
 */
package me.bravono.x1;

import java.io.File;
import java.io.IOException;

import me.bravono.x1.commands.ping;
import me.bravono.x1.commands.x1;
import me.bravono.x1.listeners.Commands;
import me.bravono.x1.listeners.Config;
import me.bravono.x1.listeners.Convidar;
import me.bravono.x1.listeners.Damage;
import me.bravono.x1.listeners.Death;
import me.bravono.x1.listeners.Drops;
import me.bravono.x1.listeners.Fome;
import me.bravono.x1.listeners.Join;
import me.bravono.x1.listeners.Quit;
import me.bravono.x1.listeners.Sopas;
import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.Locations;
import me.bravono.x1.utils.vs1;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
  extends JavaPlugin
  implements Listas
{
	/**
	 * Each File/FileConfiguration pair below is built in load(); the configuration is what other
	 * classes read and change, and SaveFiles writes it back to the paired file.
	 */
	public static File locationsfile;
	public static FileConfiguration locations;
	
  public static File StatsFile;

  public static FileConfiguration Stats;

  public static File messagesfile;

  public static FileConfiguration messages;
  
  public static File Arenasfile;
  
  public static FileConfiguration arenas;
  
  /**
   * Static handle to this plugin instance, used for example as the owner of the scoreboard task in
   * x1.start.
   */
  public static Plugin plugin;
  public void onEnable(){
	  // Assigned first so the static handle is set before the executors and listeners below exist.
	  plugin = this;
	  
	  // getCommand looks the name up in the plugin description, so "1v1" and "ping" must be
	  // declared there for this to work.
	  getCommand("1v1").setExecutor(new x1());
	  getCommand("ping").setExecutor(new ping());
    
    PluginManager pm = Bukkit.getPluginManager();
    
    pm.registerEvents(new Join(), this);
    pm.registerEvents(new Death(), this);
    pm.registerEvents(new Damage(), this);
    pm.registerEvents(new Convidar(), this);
    pm.registerEvents(new Fome(), this);
    pm.registerEvents(new Sopas(), this);
    pm.registerEvents(new Drops(), this);
    pm.registerEvents(new Commands(), this);
    pm.registerEvents( new Config(),this);
    pm.registerEvents(new Quit(), this);

    // load() runs before addall(), so the configurations and default messages are ready once
    // players are marked.
    load();
    
   addall();
  }
  
  public void onDisable() {
	// This runs before reset(), so no listener of this plug-in reacts to the teleports and inventory
	// changes that reset() makes. Other plug-ins keep theirs.
	HandlerList.unregisterAll(this);
	
    reset();
  }
  
  /**
   * Only players marked IN are restored: each is made visible to everyone, gets its saved health
   * and food back (those entries are then removed), is teleported to the quit location, and has
   * its inventory and armor replaced with the saved arrays.
   */
  void reset(){
    for(Player p : Bukkit.getOnlinePlayers()) {
      if (Inx1.get(p) == vs1.IN) {
        for(Player all : Bukkit.getOnlinePlayers()) {
          all.showPlayer(p);
        }
        p.setHealth(Health.get(p));
        p.setFoodLevel(Food.get(p));
        Health.remove(p);
        Food.remove(p);
        p.teleport(getLocations().getquit());
        // The inventory is cleared and the armor slots emptied with null before the saved contents
        // are put back.
        p.getInventory().clear();
        p.getInventory().setArmorContents(null);
        p.getInventory().setContents(Inventory.get(p));
        p.getInventory().setArmorContents(Armor.get(p));
      }
      // This sits outside the if, so every online player ends up OUT, whether or not it was in
      // 1v1.
      Inx1.put(p, vs1.OUT);
    }
  }
  
  void addall(){
    for(Player p : Bukkit.getOnlinePlayers()) {
      Inx1.put(p, vs1.OUT);
    }
  }
  
  /**
   * The same four steps run for each file: build its path under the data folder, create the folder
   * if the file is missing, then load it. For a file that does not exist yet, loadConfiguration
   * gives an empty configuration, and the file is first written by the SaveFiles call at the end
   * of setupmsgs.
   */
  void load()
  {
	locationsfile = new File(getDataFolder(), "locations.yml");
	if (!locationsfile.exists()) {
		locationsfile.getParentFile().mkdirs();
		}
	locations = YamlConfiguration.loadConfiguration(locationsfile);
	
    StatsFile = new File(getDataFolder(), "Stats.yml");
    if (!StatsFile.exists()) {
    	StatsFile.getParentFile().mkdirs();
    }
    Stats = YamlConfiguration.loadConfiguration(StatsFile);
    
    Arenasfile = new File(getDataFolder(), "Arenas.yml");
    if (!Arenasfile.exists()) {
    	Arenasfile.getParentFile().mkdirs();
    }
    arenas = YamlConfiguration.loadConfiguration(Arenasfile);
    
    messagesfile = new File(getDataFolder(), "Messages.yml");
    if (!messagesfile.exists()) {
    	messagesfile.getParentFile().mkdirs();
    }
    messages = YamlConfiguration.loadConfiguration(messagesfile);
    
    setupmsgs();
  }
  
  /**
   * A key is set only when it is absent, so texts edited in Messages.yml survive restarts; '&'
   * marks colour codes that x1.getMessage turns into '§'.
   */
  void setupmsgs()
  {
    if (!messages.contains("prefix")) {
      messages.set("prefix", "&c[&51v1&c]&f");
    }
    if (!messages.contains("InvitedMsg")) {
      messages.set("InvitedMsg", "&b You were challenged by &c%p&b to a duel!");
    }
    if (!messages.contains("InvitingMsg")) {
      messages.set("InvitingMsg", "&b You're challenging &c%p&b to a duel.");
    }
    if (!messages.contains("youAcceptMsg")) {
      messages.set("youAcceptMsg", "&b You accepted the duel of &c%p");
    }
    if (!messages.contains("heAcceptedMsg")) {
      messages.set("heAcceptedMsg", "&b Duel accepted by %p");
    }
    if (!messages.contains("join")) {
      messages.set("join", " you joined in 1v1");
    }
    if (!messages.contains("leave")) {
      messages.set("leave", " you leave of 1v1");
    }
    if (!messages.contains("InvalidSetup")) {
      messages.set("InvalidSetup", "&c invalid setup");
    }
    if (!messages.contains("deadmessage")) {
      messages.set("deadmessage", "&c%k won de duel, more luck in next time!");
    }
    if (!messages.contains("killermessage")) {
      messages.set("killermessage", "&bYou won de duel!");
    }
    if (!messages.contains("inDuel")) {
      messages.set("inDuel", "&b Are you in a Duel!");
    }
    if (!messages.contains("setlobby")) {
        messages.set("setlobby", "&a Lobby setted successful!");
    }
    if (!messages.contains("setquit")) {
        messages.set("setquit", "&a Quit locations setted successful!");
    }
    if (!messages.contains("setpos1")) {
        messages.set("setpos1", "&a pos1 setted successful!");
    }
    if (!messages.contains("setpos2")) {
        messages.set("setpos2", "&a pos2 setted successful!");
    }
    if (!messages.contains("ping-msg")) {
        messages.set("ping-msg", "Your ping is %ping");
    }
    // Writes all four files, not only Messages.yml.
    SaveFiles();
  }
  
  /**
   * The saves run in this order inside one try, so an IOException from one stops the saves after
   * it and is only printed.
   */
  public static void SaveFiles()
  {
    try
    {
    	locations.save(locationsfile);
    	Stats.save(StatsFile);
    	messages.save(messagesfile);
    	arenas.save(Arenasfile);
    }
    catch (IOException e1)
    {
      e1.printStackTrace();
    }
  }
  
	/**
	 * Gives reset() the shared Locations instance, which supplies the quit location.
	 */
	static Locations getLocations() {
		return Locations.instance;
	}
}
