// Stand-in (stubs/) for org.bukkit.event.entity.FoodLevelChangeEvent: the food level to come.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
	private final Player player;
	private final int level;

	public FoodLevelChangeEvent(Player player, int level) {
		this.player = player;
		this.level = level;
	}

	public Player getEntity() {
		return player;
	}

	/**
	 * Fixed once made; Bukkit's event also has setFoodLevel.
	 */
	public int getFoodLevel() {
		return level;
	}
}
