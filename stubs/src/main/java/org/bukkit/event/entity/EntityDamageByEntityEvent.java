// Stand-in (stubs/) for org.bukkit.event.entity.EntityDamageByEntityEvent: a player's hit.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageByEntityEvent extends EntityDamageEvent {

	public EntityDamageByEntityEvent(Player player, double damage) {
		super(player, damage);
	}
}
