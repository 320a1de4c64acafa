// Stand-in (stubs/) for org.bukkit.event.entity.EntityDamageEvent: damage that a player is to take.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	private final Player player;
	private final double damage;

	public EntityDamageEvent(Player player, double damage) {
		this.player = player;
		this.damage = damage;
	}

	public Player getEntity() {
		return player;
	}

	public double getDamage() {
		return damage;
	}
}
