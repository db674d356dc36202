/*
 * Reads product lists and paging flags from JSON responses into Product objects and PageInfo.
 */
package parser;

import com.belrito.base.model.Product;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductParser {
    public static List<Product> parseProducts(JSONObject json) {
        JSONArray items = json.optJSONArray("products");
        // No "products" array gives null, while an empty array gives an empty list. A missing
        // title becomes an empty string, a missing key falls back to the id, and missing URLs and
        // type stay null.
        if (items == null) return null;
        List<Product> products = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            Product product = new Product();
            product.id = item.optString("id");
            product.key = item.optString("key", product.id);
            product.title = item.optString("title");
            product.imageUrl = item.optString("imageUrl", null);
            product.productType = item.optString("productType", null);
            product.deepLinkUrl = item.optString("deepLinkUrl", null);
            product.webUrl = item.optString("webUrl", null);
            products.add(product);
        }
        return products;
    }

    public static boolean hasNextPage(JSONObject json) {
        return json.optBoolean("hasNextPage");
    }

    public static PageInfo parsePage(JSONObject json, int page) {
        // Page 2 of 5 gives hasMore true and page 5 of 5 gives false; a missing totalPages counts
        // as 0, which means no next page.
        return new PageInfo(json.optInt("page", page) < json.optInt("totalPages", 0));
    }
}
