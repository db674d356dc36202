package tracking;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The platform's own event tracker; its server is not part of this build, so sent events are kept here.
public final class ShopneyTracker {
    private static final ShopneyTracker INSTANCE = new ShopneyTracker();
    public final List<Pair<String, Map<String, String>>> events = new ArrayList<>();

    public static ShopneyTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void trackEvent(String name, Map<String, String> params) {
        events.add(Pair.create(name, new HashMap<>(params)));
    }
}
