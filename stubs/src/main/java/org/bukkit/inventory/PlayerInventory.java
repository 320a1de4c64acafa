// Stand-in (stubs/) for org.bukkit.inventory.PlayerInventory: 36 slots, 4 armour slots (helmet,
// chestplate, leggings, boots) and the held hotbar slot.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];
	private int held;

	public PlayerInventory() {
		super(InventoryType.PLAYER, 36, "Inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] contents) {
		Arrays.fill(armor, null);
		if (contents != null) System.arraycopy(contents, 0, armor, 0, armor.length);
	}

	public void setHelmet(ItemStack item) {
		armor[0] = item;
	}

	public void setChestplate(ItemStack item) {
		armor[1] = item;
	}

	public void setLeggings(ItemStack item) {
		armor[2] = item;
	}

	public void setBoots(ItemStack item) {
		armor[3] = item;
	}

	/**
	 * Any slot is taken, unlike Bukkit, which throws outside 0 to 8.
	 */
	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItemInHand() {
		return getItem(held) == null ? new ItemStack(Material.AIR) : getItem(held);
	}

	public void setItemInHand(ItemStack item) {
		setItem(held, item);
	}
}
