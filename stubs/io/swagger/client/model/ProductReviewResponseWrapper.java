// Stand-in for the app backend's swagger model ProductReviewResponseWrapper: a page of a product's reviews.
package io.swagger.client.model;

import java.util.ArrayList;
import java.util.List;

public final class ProductReviewResponseWrapper {
    private final List<ProductReview> reviews = new ArrayList<>();
    private final int total;

    public ProductReviewResponseWrapper(List<ProductReview> page, int total) {
        reviews.addAll(page);
        this.total = total;
    }

    public List<ProductReview> getReviews() { return reviews; }

    public int getTotal() { return total; }
}
