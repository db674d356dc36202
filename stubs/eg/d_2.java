// Stand-in for the Matomo SDK's EcommerceItems (obfuscated name eg.d_2; private item map called).
package eg;

import org.json.JSONArray;

import java.util.LinkedHashMap;
import java.util.Map;

public final class d_2 {
    public final Map<String, JSONArray> a = new LinkedHashMap<>();
}
