/*
 * Blocks game-mode commands for players marked IN: any command text starting with "/gamemode" or
 * "/gm" is cancelled before it runs, and everyone else's commands pass untouched.
 */
package me.bravono.x1.listeners;

import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.vs1;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Commands implements Listener, Listas {
	
	@EventHandler
	public void command(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		if(Inx1.get(p) == vs1.IN) {
			if(e.getMessage().startsWith("/gamemode") | e.getMessage().startsWith("/gm")) {
		    e.setCancelled(true);
		    return;
			}
		}
	}

}
