// Stand-in (stubs/) for org.bukkit.event.HandlerList.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {

	public static void unregisterAll() {
		Bukkit.getPluginManager().unregisterAll();
	}
}
