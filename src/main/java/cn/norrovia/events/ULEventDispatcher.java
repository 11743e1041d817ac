/*
 * One shared dispatcher that calls each type's listeners at once, on the dispatching thread, in
 * priority order, until one stops the event.
 */
package cn.norrovia.events;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ULEventDispatcher {
	private static final ULEventDispatcher instance = new ULEventDispatcher();
	/** Each type's listeners with their priorities, higher priority first, then in order of adding. */
	private final Map<String, List<SimpleEntry<Integer, ULEvent.EventCallBack>>> listeners = new HashMap<>();

	public static ULEventDispatcher getInstance() {
		return instance;
	}

	public void addEventListener(String type, int priority, ULEvent.EventCallBack callBack) {
		List<SimpleEntry<Integer, ULEvent.EventCallBack>> list = listeners.computeIfAbsent(type, k -> new ArrayList<>());
		int index = 0;
		// Passing every entry whose priority is at least the new one's puts it after its equals,
		// so adding 5 to [5, 0] gives [5, 5, 0].
		while (index < list.size() && list.get(index).getKey() >= priority) {
			index++;
		}
		list.add(index, new SimpleEntry<>(priority, callBack));
	}

	public void dispatchEventWith(String type, Object data) {
		ULEvent event = new ULEvent(data);
		// The copy lets a listener add listeners during dispatch, and those take effect from the
		// next dispatch; an unknown type calls none.
		for (SimpleEntry<Integer, ULEvent.EventCallBack> listener : new ArrayList<>(listeners.getOrDefault(type, List.of()))) {
			listener.getValue().callEvent(event);
			if (event.stopped) {
				break;
			}
		}
	}
}
