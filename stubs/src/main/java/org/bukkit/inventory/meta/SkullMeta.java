// Stand-in (stubs/) for org.bukkit.inventory.meta.SkullMeta: a head's owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public void setOwner(String owner) {
		this.owner = owner;
	}
}
