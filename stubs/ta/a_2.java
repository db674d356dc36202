// Stand-in for the order-analytics SDK's tracker (unidentified SDK, obfuscated name ta.a_2): keeps every event and conversion sent.
package ta;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a_2 {
    private static final a_2 instance = new a_2();
    public final Client a = new Client();

    public static a_2 a() {
        return instance;
    }

    public static final class Client {
        public final List<Pair<String, Map<String, Object>>> events = new ArrayList<>();
        public final List<Pair<String, Map<String, Object>>> conversions = new ArrayList<>();

        public void c(String name, Map<String, ?> values) { // tracks an event
            events.add(new Pair<>(name, new HashMap<>(values)));
        }

        public void a(String name, Map<String, ?> values) { // tracks a conversion
            conversions.add(new Pair<>(name, new HashMap<>(values)));
        }
    }
}
