// Stand-in (stubs/) for org.bukkit.Material: the materials that the plug-in names.
package org.bukkit;

public enum Material {
	AIR, BLAZE_ROD, BOWL, CHEST, DIAMOND_SWORD, IRON_BOOTS, IRON_CHESTPLATE, IRON_HELMET, IRON_LEGGINGS,
	MUSHROOM_SOUP, POTION, REDSTONE_COMPARATOR, SKULL_ITEM
}
