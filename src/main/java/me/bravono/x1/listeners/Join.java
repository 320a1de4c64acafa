/*
 * Marks every player who joins the server as OUT, so a plain /1v1 finds a known state and joins
 * them.
 */
package me.bravono.x1.listeners;

import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.vs1;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener, Listas{
	
	
	
	@EventHandler()
	public void join(PlayerJoinEvent e){
	Player p = e.getPlayer();
	Inx1.put(p, vs1.OUT);
	
	
	}
}
