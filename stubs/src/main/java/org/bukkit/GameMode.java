// Stand-in (stubs/) for org.bukkit.GameMode: the one mode that the plug-in sets.
package org.bukkit;

public enum GameMode {
	SURVIVAL
}
