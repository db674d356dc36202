/*
 * Builds named analytics events with string parameters in a Bundle and sends them by passing the
 * name and Bundle to the EventTracker singleton. create sets "alias" first and then the extra key,
 * so a key of "alias" overwrites the alias value.
 */
package firebase;

import android.content.Context;
import android.os.Bundle;

import com.belrito.base.util.EventTracker;

public final class EnhancedEventFactory {
    public static Event create(String name, String alias, String key, String value) {
        Event event = new Event(name);
        event.put("alias", alias);
        event.put(key, value);
        return event;
    }

    public static final class Event {
        public final String name;
        public final Bundle params = new Bundle();

        Event(String name) {
            this.name = name;
        }

        public void put(String key, String value) {
            params.putString(key, value);
        }

        public void send(Context context) {
            EventTracker.getInstance().logEvent(name, params);
        }
    }
}
