/*
 * Counts kills and deaths per player name in the FileConfiguration from Main.Stats, saving through
 * Main.SaveFiles after each increment, while kill streaks live only in an in-memory map keyed by
 * Player.
 */
package me.bravono.x1.utils;

import java.util.HashMap;

import me.bravono.x1.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Stats implements Listas {

	// SINGLETON
	public static Stats instance = new Stats();

	public FileConfiguration getConfig() {
		return Main.Stats;

	}

	public void save() {
		Main.SaveFiles();
	}

	// KILLCOUNT
	public void addKills(Player k) {

		// getInt gives 0 for a missing path, so a first kill stores 1; kill keys use lowercase
		// ".kills" but death keys ".Deaths".
		getConfig().set(k.getName() + ".kills", getKills(k) + 1);
		save();

	}

	public int getKills(Player k) {

		return getConfig().getInt(k.getName() + ".kills");

	}

	public void addDeaths(Player p) {

		getConfig().set(p.getName() + ".Deaths", getDeaths(p) + 1);
		save();
	}

	public int getDeaths(Player p) {

		return getConfig().getInt(p.getName() + ".Deaths");

	}

	/**
	 * Not saved to file; nothing here removes entries.
	 */
	public HashMap<Player, Integer> KillStreak = new HashMap<Player, Integer>();

	public void addKillStreak(Player p) {
		if (!KillStreak.containsKey(p)) {
			KillStreak.put(p, 1);

		} else {
			KillStreak.put(p, getKillStreak(p) + 1);
		}

	}

	public int getKillStreak(Player p) {
		if (!KillStreak.containsKey(p)) {

			return 0;

		}

		return KillStreak.get(p);
	}

}
