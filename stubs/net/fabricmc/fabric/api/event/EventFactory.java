// Stand-in for Fabric API's EventFactory (Fabric API can't be had here): an event whose invoker
// calls every registered listener in order.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public final class EventFactory {
	private EventFactory() {
	}

	public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
		return new Event<>() {
			@SuppressWarnings("unchecked")
			private T[] listeners = (T[]) Array.newInstance(type, 0);

			{
				invoker = invokerFactory.apply(listeners);
			}

			@Override
			public void register(T listener) {
				listeners = Arrays.copyOf(listeners, listeners.length + 1);
				listeners[listeners.length - 1] = listener;
				invoker = invokerFactory.apply(listeners);
			}
		};
	}
}
