// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<>();

	// Registers each @EventHandler method of the listener; within one listener by method name.
	public void registerEvents(Listener listener, Plugin plugin) {
		Method[] ms = listener.getClass().getDeclaredMethods();
		Arrays.sort(ms, Comparator.comparing((Method m) -> m.getName() + Arrays.toString(m.getParameterTypes())));
		for (Method m : ms) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
				m.setAccessible(true);
				handlers.add(new Object[] { listener, m, plugin });
			}
		}
	}

	// Calls every handler whose parameter accepts the event, by priority, then in registration order;
	// one that throws is reported and the rest still run.
	public void callEvent(Event event) {
		List<Object[]> hs = new ArrayList<>(handlers);
		hs.sort(Comparator.comparing((Object[] h) -> ((Method) h[1]).getAnnotation(EventHandler.class).priority()));
		for (Object[] h : hs) {
			Method m = (Method) h[1];
			if (!m.getParameterTypes()[0].isInstance(event)) continue;
			try {
				m.invoke(h[0], event);
			} catch (InvocationTargetException e) {
				Throwable c = e.getCause();
				StackTraceElement[] at = c.getStackTrace();
				System.err.println("Could not pass event " + event.getEventName() + " to " + ((Plugin) h[2]).getName() + ": " + c + (at.length > 0 ? "\n\tat " + at[0] : ""));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
