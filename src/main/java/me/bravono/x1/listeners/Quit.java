package me.bravono.x1.listeners;

import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.vs1;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listas, Listener {
	
	@EventHandler
    public void quit(PlayerQuitEvent e) {
    	Player p = e.getPlayer();
    	// A player quitting mid-duel is reset, so they leave induel; being gone, they leave noduel too.
    	if(Inx1.get(p) == vs1.IN) {
    	    Death.reset(p);
    	    noduel.remove(p);
    	}
    }

}
