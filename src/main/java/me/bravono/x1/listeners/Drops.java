/*
 * Lets players whose Inx1 entry is vs1.IN drop only mushroom soup or bowls, and makes those
 * dropped items vanish; other drops are cancelled.
 */
package me.bravono.x1.listeners;

import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.vs1;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Drops implements Listener, Listas {
	
	@EventHandler
	public void dropar(PlayerDropItemEvent e){
		Player p = e.getPlayer();
		
		if(Inx1.get(p) == vs1.IN){
			if(e.getItemDrop().getItemStack().getType() != Material.MUSHROOM_SOUP
					& e.getItemDrop().getItemStack().getType() != Material.BOWL){
				e.setCancelled(true);
			}else{
				// The drop is not cancelled, so the stack still leaves the inventory, and removing
				// its item entity deletes it instead of leaving it on the ground.
				e.getItemDrop().remove();
			}
		}
	}

}
