// Stand-in (stubs/) for org.bukkit.scoreboard.DisplaySlot.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
