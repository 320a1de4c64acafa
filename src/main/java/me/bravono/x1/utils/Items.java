package me.bravono.x1.utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Items {

	// The head of a player: a skull item with damage value 3, owned by the player's name.
	public ItemStack Skull(Player p) {
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		sm.setOwner(p.getName());
		skull.setItemMeta(sm);
		return skull;
	}

}
