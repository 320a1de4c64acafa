// Stand-in (stubs/) for org.bukkit.event.Event. The cancelled flag sits here for every event; the
// stand-in Server honours it only where Bukkit's event is cancellable.
package org.bukkit.event;

public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
