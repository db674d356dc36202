// Stand-in for the order-analytics SDK's tracker (unidentified SDK): keeps every event and conversion sent.
package ta;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OrderTracker {
    private static final OrderTracker instance = new OrderTracker();
    public final Client client = new Client();

    public static OrderTracker getInstance() {
        return instance;
    }

    public static final class Client {
        public final List<Pair<String, Map<String, Object>>> events = new ArrayList<>();
        public final List<Pair<String, Map<String, Object>>> conversions = new ArrayList<>();

        public void trackEvent(String name, Map<String, ?> values) {
            events.add(new Pair<>(name, new HashMap<>(values)));
        }

        public void trackConversion(String name, Map<String, ?> values) {
            conversions.add(new Pair<>(name, new HashMap<>(values)));
        }
    }
}
