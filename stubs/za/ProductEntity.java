// Stand-in for the order-analytics SDK's product entity (unidentified SDK).
package za;

public final class ProductEntity {
    public final String id;
    public final String variant;
    public final Integer quantity;
    public final Double price;
    public final Double discountedPrice;
    public final String currency;
    public final String supplierId;

    public ProductEntity(String variant, String id, Integer quantity, Double price, Double discountedPrice, String currency, String supplierId) {
        this.id = id;
        this.variant = variant;
        this.quantity = quantity;
        this.price = price;
        this.discountedPrice = discountedPrice;
        this.currency = currency;
        this.supplierId = supplierId;
    }
}
