/*
 * Stores and restores teleport points in two configurations held on Main: lobby and quit points in
 * the locations file, and per-arena pos1 and pos2 points under Arenas.<name> in the arenas file.
 * Each setter sends the player a prefixed message, writes the player's current location, then
 * calls Main.SaveFiles to persist both files. Readers and teleport methods rebuild a Location from
 * the same key paths, so setters and readers must keep matching keys. Callers reach it through the
 * shared static instance.
 */
package me.bravono.x1.utils;

import java.util.ArrayList;
import java.util.Random;

import me.bravono.x1.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Locations
{
	/**
	 * The class has no fields of its own, so every piece of state lives in Main's configuration
	 * objects.
	 */
	public static Locations instance = new Locations();
	
	
	String getMessage(String msg)
	{
		// Turns each & into § in both prefix and message so colour codes written with & in the
		// messages file render in chat.
		return Main.messages.getString("prefix").replace('&', '§') + Main.messages.getString(msg).replace('&', '§');
	}
	
	
	FileConfiguration getConfig()
	{
		return Main.locations;
	}
	
	
	FileConfiguration getArena()
	{
		return Main.arenas;
	}
	
	
	void Save()
	{
		Main.SaveFiles();
	}
	
	
	public void setlobby(Player p)
	{
		p.sendMessage(getMessage("setlobby"));
		Location loc = p.getLocation();
		// Only world and x/y/z are saved, so getLobby rebuilds a Location with yaw and pitch left
		// at 0.
		getConfig().set("lobby.world", loc.getWorld().getName());
		getConfig().set("lobby.x", loc.getX());
		getConfig().set("lobby.y", loc.getY());
		getConfig().set("lobby.z", loc.getZ());
		Save();
	}
	
	
	public Location getLobby()
	{
		// Bukkit.getWorld returns null when no loaded world has the stored name, giving a Location
		// without a world.
		World world = Bukkit.getWorld(getConfig().getString("lobby.world"));
		double x = getConfig().getDouble("lobby.x");
		double y = getConfig().getDouble("lobby.y");
		double z = getConfig().getDouble("lobby.z");
		return new Location(world, x, y, z);
	}
	
	
	public void setpos1(Player p, String Arena)
	{
		Location loc = p.getLocation();
		p.sendMessage(getMessage("setpos1"));
		// pos1 and pos2 share one world key per arena, so setting either point overwrites the
		// world used by both.
		getArena().set("Arenas." + Arena + ".world", loc.getWorld().getName());
		getArena().set("Arenas." + Arena + ".pos1.x", loc.getX());
		getArena().set("Arenas." + Arena + ".pos1.y", loc.getY());
		getArena().set("Arenas." + Arena + ".pos1.z", loc.getZ());
		getArena().set("Arenas." + Arena + ".pos1.yaw", loc.getYaw());
		getArena().set("Arenas." + Arena + ".pos1.pitch", loc.getPitch());
		Save();
	}
	
	
	public void topos1(Player p, String Arena)
	{
		World world = Bukkit.getWorld(getArena().getString("Arenas." + Arena + ".world"));
		double x = getArena().getDouble("Arenas." + Arena + ".pos1.x");
		double y = getArena().getDouble("Arenas." + Arena + ".pos1.y");
		double z = getArena().getDouble("Arenas." + Arena + ".pos1.z");
		// yaw/pitch come back as Double once the file has been reloaded
		float yaw = (float) getArena().getDouble("Arenas." + Arena + ".pos1.yaw");
		float pitch = (float) getArena().getDouble("Arenas." + Arena + ".pos1.pitch");
		// The world, yaw and pitch for pos1 are read from the same arena keys that setpos1 writes.
		Location loc = new Location(world, x, y, z, yaw, pitch);
		
		p.teleport(loc);
	}
	
	
	public void setpos2(Player p, String Arena)
	{
		Location loc = p.getLocation();
		p.sendMessage(getMessage("setpos2"));
		getArena().set("Arenas." + Arena + ".world", loc.getWorld().getName());
		getArena().set("Arenas." + Arena + ".pos2.x", loc.getX());
		getArena().set("Arenas." + Arena + ".pos2.y", loc.getY());
		getArena().set("Arenas." + Arena + ".pos2.z", loc.getZ());
		getArena().set("Arenas." + Arena + ".pos2.yaw", loc.getYaw());
		getArena().set("Arenas." + Arena + ".pos2.pitch", loc.getPitch());
		Save();
	}
	
	
	public void topos2(Player p, String Arena)
	{
		World world = Bukkit.getWorld(getArena().getString("Arenas." + Arena + ".world"));
		double x = getArena().getDouble("Arenas." + Arena + ".pos2.x");
		double y = getArena().getDouble("Arenas." + Arena + ".pos2.y");
		double z = getArena().getDouble("Arenas." + Arena + ".pos2.z");
		float yaw = (float) getArena().getDouble("Arenas." + Arena + ".pos2.yaw");
		float pitch = (float) getArena().getDouble("Arenas." + Arena + ".pos2.pitch");
		Location loc = new Location(world, x, y, z, yaw, pitch);
		
		p.teleport(loc);
	}
	
	
	public void Create(String name)
	{		
		// Creates an empty section so the arena name shows up in RandomArena even before any
		// position is set.
		getArena().createSection("Arenas." + name);
		Save();
	}
	
	
	public void setquit(Player p)
	{
		p.sendMessage(getMessage("setquit"));
		Location loc = p.getLocation();
		// Like the lobby, the quit point keeps no yaw or pitch.
		getConfig().set("quit.world", loc.getWorld().getName());
		getConfig().set("quit.x", loc.getX());
		getConfig().set("quit.y", loc.getY());
		getConfig().set("quit.z", loc.getZ());
		Save();
	}
	
	
	public Location getquit()
	{
		World world = Bukkit.getWorld(getConfig().getString("quit.world"));
		double x = getConfig().getDouble("quit.x");
		double y = getConfig().getDouble("quit.y");
		double z = getConfig().getDouble("quit.z");
		return new Location(world, x, y, z);
	}
	
	
	public String RandomArena()
	{
		ArrayList<String> Arenas = new ArrayList<String>();
		
		ConfigurationSection Sec = getArena().getConfigurationSection("Arenas");
		// getKeys(false) returns only the direct children, which are the arena names, not their
		// nested pos1 and pos2 keys.
		for(String arena: Sec.getKeys(false))
		{
			Arenas.add(arena);
		}
		
		try
		{
			Random r = new Random();
			// nextInt(size) returns 0 to size-1, so with three arenas it picks index 0, 1 or 2
			// with equal chance, while an empty list makes nextInt(0) throw
			// IllegalArgumentException.
			return Arenas.get(r.nextInt(Arenas.size()));
		}
		catch(Exception e)
		{
			return Arenas.get(new Random().nextInt(Arenas.size()));
		}
	}
}
