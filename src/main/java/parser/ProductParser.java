package parser;

import com.belrito.base.model.Product;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads product-list answers: {"products": [{"id", "key", "title", "imageUrl", "productType",
 * "deepLinkUrl", "webUrl"}...], "hasNextPage": bool (search), "page": n, "totalPages": n}.
 */
public final class ProductParser {
    /** The products of the answer, or null when it has no product list. */
    public static List<Product> parseProducts(JSONObject json) {
        JSONArray items = json.optJSONArray("products");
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

    /** More follow when the answer's page (the requested one unless it says) is before its last. */
    public static PageInfo parsePage(JSONObject json, int page) {
        return new PageInfo(json.optInt("page", page) < json.optInt("totalPages", 0));
    }
}
