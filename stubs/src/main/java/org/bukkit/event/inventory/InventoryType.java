// Stand-in (stubs/) for org.bukkit.event.inventory.InventoryType, with each type's size.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), HOPPER(5), PLAYER(36);

	public final int size;

	InventoryType(int size) {
		this.size = size;
	}
}
