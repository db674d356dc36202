// Stand-in for the app backend's swagger ProductReviewEndpointsApi: pages of a product's reviews from its table, newest first.
package io.swagger.client.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.ProductReviewResponseWrapper;

public final class ProductReviewEndpointsApi {
    public final ApiClient apiClient;

    public ProductReviewEndpointsApi(ApiClient apiClient) { this.apiClient = apiClient; }

    public void getReviews(String productId, int page, int size, ApiCallback<ProductReviewResponseWrapper> callback) {
        apiClient.call(callback, () -> {
            String number = productId.substring(productId.lastIndexOf('/') + 1);
            JSONArray rows = ApiClient.table("reviews").optJSONArray(number);
            List<ProductReview> all = new ArrayList<>();
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ProductReview review = new ProductReview();
                review.author = row.getString("author");
                review.rating = row.getInt("rating");
                review.title = row.getString("title");
                review.body = row.getString("body");
                review.createdAt = row.getString("createdAt");
                all.add(review);
            }
            all.sort((x, y) -> y.createdAt.compareTo(x.createdAt));
            int from = Math.min(all.size(), (page - 1) * size);
            return new ProductReviewResponseWrapper(all.subList(from, Math.min(all.size(), from + size)), all.size());
        });
    }
}
