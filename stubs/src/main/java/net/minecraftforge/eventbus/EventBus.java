// Stand-in for Forge: calls listeners by event type (and generic type), priority, and until cancelled.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
	private final List<Listener> listeners = new ArrayList<>();

	private static class Listener {
		final EventPriority priority;
		final Class<?> type;
		final Type genericType;
		final Consumer<Event> call;

		Listener(EventPriority priority, Class<?> type, Type genericType, Consumer<Event> call) {
			this.priority = priority;
			this.type = type;
			this.genericType = genericType;
			this.call = call;
		}
	}

	private void add(Listener listener) {
		listeners.add(listener);
		listeners.sort(Comparator.comparing(l -> l.priority));
	}

	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> consumer) {
		add(new Listener(EventPriority.NORMAL, TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), null, (Consumer<Event>) consumer));
	}

	public void register(Class<?> subscriber) {
		for (Method method : subscriber.getMethods()) {
			SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
			if (annotation != null && Modifier.isStatic(method.getModifiers())) {
				Type parameter = method.getGenericParameterTypes()[0];
				Type genericType = parameter instanceof ParameterizedType ? ((ParameterizedType) parameter).getActualTypeArguments()[0] : null;
				add(new Listener(annotation.priority(), method.getParameterTypes()[0],
						genericType instanceof ParameterizedType ? ((ParameterizedType) genericType).getRawType() : genericType, event -> {
					try {
						method.invoke(null, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
					}
				}));
			}
		}
	}

	public boolean post(Event event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			if (!event.isCanceled() && listener.type.isInstance(event)
					&& (listener.genericType == null || listener.genericType == ((GenericEvent<?>) event).getGenericType()))
				listener.call.accept(event);
		}
		return event.isCanceled();
	}
}
