// Stand-in for Forge's EventBus: listeners by priority, matched by event class.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public final class EventBus implements IEventBus {
    private final List<Listener<?>> listeners = new ArrayList<>();

    private record Listener<T extends Event>(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> action) {
        void fire(Event event) {
            if (type.isInstance(event) && (!event.isCanceled() || receiveCanceled)) {
                action.accept(type.cast(event));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        for (Method method : owner.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) {
                continue;
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            Object instance = statics ? null : target;
            addListener(subscribe.priority(), subscribe.receiveCanceled(), (Class<Event>) method.getParameterTypes()[0], event -> invoke(method, instance, event));
        }
    }

    private static void invoke(Method method, Object instance, Event event) {
        try {
            method.invoke(instance, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Only a RuntimeException from a listener comes out as it was thrown; an Error or a
            // checked exception is wrapped in IllegalStateException, whereas Forge's bus calls
            // listener methods directly and lets the original throwable through.
            if (e.getCause() instanceof RuntimeException runtime) {
                throw runtime;
            }
            throw new IllegalStateException(e.getCause());
        }
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener<>(priority, receiveCanceled, type, listener));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        for (Listener<?> listener : List.copyOf(listeners)) {
            listener.fire(event);
        }
        return event.isCanceled();
    }
}
