// Stand-in (stubs/) for org.bukkit.plugin.PluginManager: the registered listeners with their plug-ins,
// and the dispatch of an event to each of their @EventHandler methods that accepts it, in registration
// order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	public void unregisterAll() {
		listeners.clear();
	}

	public void unregisterAll(Plugin plugin) {
		listeners.values().removeIf(owner -> owner == plugin);
	}

	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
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
