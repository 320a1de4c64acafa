// Stand-in (stubs/) for org.bukkit.inventory.Inventory: a titled row of slots, null for an empty one.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public int firstEmpty() {
		return Arrays.asList(items).indexOf(null);
	}

	/**
	 * Items finding no empty slot are lost, with no leftover map returned as in Bukkit.
	 */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			if (firstEmpty() >= 0) setItem(firstEmpty(), item);
		}
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	/**
	 * Extra items are cut off; Bukkit throws instead.
	 */
	public void setContents(ItemStack[] contents) {
		clear();
		System.arraycopy(contents, 0, items, 0, Math.min(contents.length, items.length));
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
