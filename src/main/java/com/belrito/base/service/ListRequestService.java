/*
 * Serves paged product listings from a URL whose query holds the collection, sort, page and limit,
 * plus optional search text and filters. fetch walks every Storefront page on a new thread, keeps
 * products matching any filter, sorts them, slices out the requested page and answers the listener
 * with JSON, or with false and the error message.
 */
package com.belrito.base.service;

import android.net.Uri;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.CommonFunctions;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import shopify.GraphClient;
import shopify.Storefront;

public final class ListRequestService {

    /**
     * A null sort becomes an empty value, which fetch treats as no sorting.
     */
    public static String buildUrl(String key, String sortType, int page, int limit) {
        return new Uri.Builder().path("products").appendQueryParameter("collection", key)
                .appendQueryParameter("sort_by", sortType == null ? "" : sortType)
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("limit", String.valueOf(limit)).build().toString();
    }

    public static void fetch(String url, ResponseListener listener) {
        new Thread(() -> {
            try {
                Uri uri = Uri.parse(url);
                String key = uri.getQueryParameter("collection");
                String sort = uri.getQueryParameter("sort_by");
                // Search requests carry q (the text) and filter values "vendor:X" / "productType:X".
                String text = uri.getQueryParameter("q");
                List<String> filters = uri.getQueryParameters("filter");
                // A missing or non-numeric limit or page throws and ends in the false response;
                // values below 1 are raised to 1.
                int limit = Math.max(Integer.parseInt(uri.getQueryParameter("limit")), 1);
                int page = Math.max(Integer.parseInt(uri.getQueryParameter("page")), 1);
                GraphClient client = BelritoApplication.instance.getGraphClient();
                List<Storefront.Product> all = new ArrayList<>();
                String cursor = null;
                do {
                    Storefront.ProductsQuery query = text != null ? client.search(text, cursor, GraphClient.PAGE_SIZE)
                            : client.products(TextUtils.isEmpty(key) || "all".equals(key) ? null : key, cursor, GraphClient.PAGE_SIZE);
                    for (Storefront.Product p : query.getData().getProducts()) {
                        // Filters combine with OR: a product passes if its vendor or its type
                        // matches any one of them.
                        if (filters.isEmpty() || filters.contains("vendor:" + p.vendor) || filters.contains("productType:" + p.productType)) all.add(p);
                    }
                    cursor = query.getData().hasNextPage ? query.getData().endCursor : null;
                } while (cursor != null);
                Comparator<Storefront.Product> order = null;
                if (sort != null && sort.startsWith("title-")) order = (a, b) -> a.title.compareToIgnoreCase(b.title);
                if (sort != null && sort.startsWith("price-")) order = (a, b) -> Double.compare(price(a), price(b));
                // Sort values not starting with title- or price- keep fetch order; a value ending
                // in descending reverses the comparator.
                if (order != null) all.sort(sort.endsWith("descending") ? order.reversed() : order);
                // Ceiling division: 23 products at limit 10 give 3 pages.
                int totalPages = (all.size() + limit - 1) / limit;
                String domain = AppSettings.getShopConfig(Realm.getDefaultInstance()).getDomain();
                JSONArray items = new JSONArray();
                // Both bounds are clamped to the list size, so page 3 of 23 yields items 20 to 22
                // and page 5 yields an empty array.
                for (Storefront.Product p : all.subList(Math.min((page - 1) * limit, all.size()), Math.min(page * limit, all.size()))) {
                    items.put(new JSONObject().put("id", p.id.toString()).put("title", p.title)
                            .put("imageUrl", p.images.isEmpty() ? null : p.images.get(0)).put("productType", p.productType)
                            .put("deepLinkUrl", "products/" + p.handle).put("webUrl", CommonFunctions.formatUrl(domain + "/products/" + p.handle)));
                }
                listener.onResponse(true, new JSONObject().put("products", items).put("page", page)
                        .put("totalPages", totalPages).put("hasNextPage", page < totalPages));
            } catch (Exception e) {
                listener.onResponse(false, String.valueOf(e.getMessage()));
            }
        }).start();
    }

    /**
     * Uses the first variant's price, or 0 when there are no variants or no price, so such
     * products sort as cheapest.
     */
    private static double price(Storefront.Product product) {
        return product.variants.isEmpty() || product.variants.get(0).price == null ? 0
                : CommonFunctions.parsePriceAsDouble(product.variants.get(0).price.amount);
    }
}
