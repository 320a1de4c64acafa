/*
 * Lets a player marked IN view and flip their kit mode through a small menu. Right-clicking with
 * an item whose name contains "Options" first stores a mode of true if the player has none yet. It
 * then opens a hopper holding a soup item for true or a potion item for false. Clicking an item
 * whose name contains "Mode:" in a hopper closes the menu and inverts the stored flag, which is
 * the flag Convidar reads when this player sends a duel invite.
 */
package me.bravono.x1.listeners;

import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.vs1;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Config implements Listener, Listas {

	/**
	 * Each open makes a new hopper inventory here, so a player never sees another player's mode.
	 */
	public Inventory chest;

	@EventHandler
	public void open(PlayerInteractEvent e) {

		Player p = e.getPlayer();
		if(e.getItem() == null) return;

		ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP);
		ItemMeta sm = soup.getItemMeta();
		sm.setDisplayName("§aMode: §b§lSoup");
		soup.setItemMeta(sm);

		ItemStack potion = new ItemStack(Material.POTION, 1, (short) 16453);
		ItemMeta pm = potion.getItemMeta();
		pm.setDisplayName("§aMode: §b§lPotion");
		potion.setItemMeta(pm);

		// Matches the comparator named "§eOptions" that Death.reset hands out, so the menu opens
		// from the lobby item.
		if(Inx1.get(p) == vs1.IN && e.getItem().getItemMeta().hasDisplayName() && e.getItem().getItemMeta().getDisplayName().contains("Options")) {

			e.setCancelled(true);
			chest = Bukkit.createInventory(null, InventoryType.HOPPER, "§e§lOptions");

			if(mode.containsKey(p) == false) {
				mode.put(p, true);
			}

			if(mode.get(p) == true) {
				chest.setItem(0, soup);
				p.openInventory(chest);
				return;
			}
			else if(mode.get(p) == false) {
				chest.setItem(0, potion);
				p.openInventory(chest);
				return;
			}

		}

	}

	@EventHandler
	public void click(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		if(e.getInventory() == null) return;

		if(Inx1.get(p) == vs1.IN && e.getInventory().getType() == InventoryType.HOPPER) {
			if(e.getCurrentItem() == null) return;
			ItemStack item = e.getCurrentItem();
			// Each click inverts the flag once and closes the menu, so the player must reopen it
			// to see the new mode.
			if(item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().contains("Mode:")) {
				e.setCancelled(true);
				p.closeInventory();
				if(mode.get(p) == true) {
					mode.put(p, false);
					return;
				}
				else if(mode.get(p) == false) {
					mode.put(p, true);
					return;
				}
			}
		}

	}


}
