// Stand-in (stubs/) for org.bukkit.plugin.PluginManager: the registered listeners, and the dispatch of
// an event to each of their @EventHandler methods that accepts it, in registration order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Listener, Plugin> owners = new HashMap<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
		owners.put(listener, plugin);
	}

	public void unregisterAll() {
		listeners.clear();
	}

	public void unregisterAll(Plugin plugin) {
		listeners.removeIf(listener -> owners.get(listener) == plugin);
	}

	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			for (Method m : listener.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
						&& m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						System.out.println("[server] Could not pass " + event.getClass().getSimpleName() + " to "
								+ listener.getClass().getName() + ": " + (e.getCause() == null ? e : e.getCause()));
					}
				}
			}
		}
	}
}
