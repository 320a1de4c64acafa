// Stand-in (stubs/) for org.bukkit.inventory.ItemStack: material, damage value and meta; the amount is
// not kept, as the plug-in makes single items only.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.damage = damage;
		this.meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public Material getType() {
		return type;
	}

	/** Whether the meta holds a name (a head's owner is not asked about). */
	public boolean hasItemMeta() {
		return meta.hasDisplayName();
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	public String toString() {
		String name = meta.getDisplayName();
		return type + (damage == 0 ? "" : ":" + damage) + (name == null ? "" : " \"" + name + "\"");
	}
}
