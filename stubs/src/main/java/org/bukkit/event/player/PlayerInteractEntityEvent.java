// Stand-in (stubs/) for org.bukkit.event.player.PlayerInteractEntityEvent: a right-click on a player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {
	private final Player clicked;

	public PlayerInteractEntityEvent(Player player, Player clicked) {
		super(player);
		this.clicked = clicked;
	}

	public Player getRightClicked() {
		return clicked;
	}
}
