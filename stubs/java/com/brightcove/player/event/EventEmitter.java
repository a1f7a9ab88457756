package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the event emitter of the Brightcove player SDK (not served): it hands each emitted
 * event type to the listeners registered for it, on the emitting thread.
 */
public class EventEmitter {

    public interface EventListener {
        void processEvent(String eventType);
    }

    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public void on(String eventType, EventListener listener) {
        List<EventListener> forType = listeners.get(eventType);
        if (forType == null) {
            forType = new ArrayList<>();
            listeners.put(eventType, forType);
        }
        forType.add(listener);
    }

    public void emit(String eventType) {
        List<EventListener> forType = listeners.get(eventType);
        if (forType != null) {
            for (EventListener listener : new ArrayList<>(forType)) {
                listener.processEvent(eventType);
            }
        }
    }
}
