package config;

import de.greenrobot.event.EventBus;

/**
 * The base activities' own event bus (they listen there for LoginStateChangeEvent), kept apart from
 * EventBus.getDefault(), on which the screens register themselves.
 */
public class EventBusManager {
    private static final EventBus instance = new EventBus();

    public static EventBus getInstance() {
        return instance;
    }
}
