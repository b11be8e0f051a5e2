// Stand-in for Forge: calls listeners by event type (and generic type), priority, and until cancelled.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
	private final List<Map.Entry<EventPriority, Consumer<Event>>> listeners = new ArrayList<>();

	private void add(EventPriority priority, Class<?> type, Type genericType, Consumer<Event> call) {
		listeners.add(new AbstractMap.SimpleEntry<>(priority, event -> {
			if (type.isInstance(event) && (genericType == null || genericType == ((GenericEvent<?>) event).getGenericType()))
				call.accept(event);
		}));
		listeners.sort(Map.Entry.comparingByKey());
	}

	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> consumer) {
		add(EventPriority.NORMAL, TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), null, (Consumer<Event>) consumer);
	}

	public void register(Class<?> subscriber) {
		for (Method method : subscriber.getMethods()) {
			SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
			if (annotation != null && Modifier.isStatic(method.getModifiers())) {
				Type parameter = method.getGenericParameterTypes()[0];
				Type genericType = parameter instanceof ParameterizedType ? ((ParameterizedType) parameter).getActualTypeArguments()[0] : null;
				add(annotation.priority(), method.getParameterTypes()[0],
						genericType instanceof ParameterizedType ? ((ParameterizedType) genericType).getRawType() : genericType, event -> {
					try {
						method.invoke(null, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
					}
				});
			}
		}
	}

	public boolean post(Event event) {
		for (Map.Entry<EventPriority, Consumer<Event>> listener : new ArrayList<>(listeners)) {
			// Once cancelled, every later listener is skipped, even one Forge would still call
			// because it receives cancelled events.
			if (!event.isCanceled())
				listener.getValue().accept(event);
		}
		return event.isCanceled();
	}
}
