/*
 * Turns a JSON response into filter groups keyed by each group's "type", in the order the groups
 * appear. A missing "filters" or "values" array gives an empty map or an empty item list, a
 * missing title becomes an empty string, and a missing count becomes zero.
 */
package filters;

import com.belrito.base.model.ProductFilterItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class FilterParser {
    public static LinkedHashMap<String, List<ProductFilterItem>> parse(JSONObject json) {
        LinkedHashMap<String, List<ProductFilterItem>> filters = new LinkedHashMap<>();
        JSONArray groups = json.optJSONArray("filters");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            JSONArray values = group.optJSONArray("values");
            List<ProductFilterItem> items = new ArrayList<>();
            for (int j = 0; values != null && j < values.length(); j++) {
                ProductFilterItem item = new ProductFilterItem();
                item.title = values.optJSONObject(j).optString("title");
                item.count = values.optJSONObject(j).optInt("count");
                items.add(item);
            }
            // A repeated type replaces the earlier list but keeps its first position in the
            // LinkedHashMap.
            filters.put(group.optString("type"), items);
        }
        return filters;
    }
}
