package com.lorvodex.android.xhscomm.transfer.event;

import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.android.xhscomm.event.EventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners by event name. The *Locked methods expect the caller to hold its own lock.
 */
public class EventTransfer {
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public void subscribeEventLocked(String name, EventListener listener) {
        if (listener == null) return;
        List<EventListener> list = listeners.get(name);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(name, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unsubscribeEventLocked(EventListener listener) {
        for (List<EventListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void notifyLocked(Event event) {
        List<EventListener> list = listeners.get(event.getName());
        if (list == null) return;
        // A copy, so a listener may unsubscribe while being notified.
        for (EventListener listener : new ArrayList<>(list)) {
            listener.onNotify(event);
        }
    }
}
