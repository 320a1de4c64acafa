package me.bravono.x1.listeners;

import me.bravono.x1.utils.Listas;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class Damage implements Listener, Listas {

	@EventHandler
	public void dano(EntityDamageEvent e) {
		// Players waiting in the lobby of the 1v1 take no damage; duellists do.
		if(noduel.contains(e.getEntity())) {
			e.setCancelled(true);
		}
	}

}
