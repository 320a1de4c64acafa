// Stand-in (stubs/) for org.bukkit.event.Listener.
package org.bukkit.event;

public interface Listener {
}
