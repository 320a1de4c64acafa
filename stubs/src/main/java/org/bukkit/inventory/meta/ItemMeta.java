// Stand-in (stubs/) for org.bukkit.inventory.meta.ItemMeta: the display name, null until set.
package org.bukkit.inventory.meta;

/**
 * Keeps only a display name; Bukkit's meta also holds lore and enchantments.
 */
public class ItemMeta implements Cloneable {
	private String displayName;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
