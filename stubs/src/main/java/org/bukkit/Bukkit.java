// Stand-in (stubs/) for the Bukkit API: the static entry to the stand-in Server, not the real class.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.plugins;
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.players);
	}

	/**
	 * Only an exact name, in any case, matches in this stub; Bukkit's getPlayer also takes a
	 * player whose name starts with the text.
	 */
	public static Player getPlayer(String name) {
		for (Player p : server.players) {
			if (p.getName().equalsIgnoreCase(name)) return p;
		}
		return null;
	}

	public static World getWorld(String name) {
		if (name == null) throw new IllegalArgumentException("Name cannot be null");
		return server.worlds.get(name);
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.scoreboards;
	}

	public static Inventory createInventory(Object holder, InventoryType type, String title) {
		return new Inventory(type, type.size, title);
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(InventoryType.CHEST, size, title);
	}
}
