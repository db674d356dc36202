// Stand-in for the Matomo SDK's EcommerceItems (private item map called).
package org.matomo.sdk.extra;

import org.json.JSONArray;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EcommerceItems {
    public final Map<String, JSONArray> items = new LinkedHashMap<>();
}
