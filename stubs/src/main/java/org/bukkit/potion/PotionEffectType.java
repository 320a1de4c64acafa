// Stand-in (stubs/) for org.bukkit.potion.PotionEffectType.
package org.bukkit.potion;

public class PotionEffectType {
}
