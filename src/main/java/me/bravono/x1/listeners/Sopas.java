/*
 * Heals a duellist who uses a mushroom soup: each interaction by a player whose Inx1 entry is
 * vs1.IN and who holds soup below 20 health eats it.
 */
package me.bravono.x1.listeners;

import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.vs1;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Sopas implements Listener, Listas {

	@EventHandler
	public void tomar(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		double health = p.getHealth();

		// A soup below full health heals 7, up to 20, and leaves a bowl in hand.
		if(Inx1.get(p) == vs1.IN && p.getItemInHand().getType() == Material.MUSHROOM_SOUP && health < 20) {
			// At 15 health, 15 + 7 = 22 is capped to 20.
			p.setHealth(Math.min(health + 7, 20));
			p.setItemInHand(new ItemStack(Material.BOWL));
		}
	}

}
