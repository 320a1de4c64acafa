// Stand-in (stubs/) for org.bukkit.entity.Damageable.
package org.bukkit.entity;

public interface Damageable {
	double getHealth();
}
