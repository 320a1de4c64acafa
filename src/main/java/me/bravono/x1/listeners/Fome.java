/*
 * Cancels every food level change, both drain and gain, for players whose Inx1 entry is vs1.IN, so
 * their hunger stays fixed while other players are unaffected.
 */
package me.bravono.x1.listeners;

import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.vs1;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class Fome implements Listener, Listas {
	
	@EventHandler
	public void gastar(FoodLevelChangeEvent e){
		Player p = (Player) e.getEntity();
		
		if(Inx1.get(p) == vs1.IN){
			e.setCancelled(true);
		}
	}

}
