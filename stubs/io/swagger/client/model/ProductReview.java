// Stand-in for the app backend's swagger model ProductReview: one review of a product.
package io.swagger.client.model;

public final class ProductReview {
    public String author, title, body, createdAt;
    public int rating;
}
