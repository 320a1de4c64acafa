// Stand-in (stubs/) for org.bukkit.entity.Item: a dropped stack, on the ground until remove().
package org.bukkit.entity;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class Item {
	private final ItemStack stack;
	private final List<Item> ground;

	public Item(ItemStack stack, List<Item> ground) {
		this.stack = stack;
		this.ground = ground;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public void remove() {
		ground.remove(this);
	}
}
