// Stand-in for the order-analytics SDK's product entity (unidentified SDK, obfuscated name za.a_2).
package za;

public final class a_2 {
    public final String a;
    public final String b;
    public final Integer c;
    public final Double d;
    public final Double e;
    public final String f;
    public final String g;

    public a_2(String variant, String id, Integer quantity, Double price, Double discountedPrice, String currency, String supplierId) {
        this.a = id;
        this.b = variant;
        this.c = quantity;
        this.d = price;
        this.e = discountedPrice;
        this.f = currency;
        this.g = supplierId;
    }
}
