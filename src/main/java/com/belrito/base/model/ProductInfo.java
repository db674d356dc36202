/*
 * Realm-stored pricing and option list for one variant; AppSettings.findProductInfo matches id
 * against a variant id, while productId names the owning product. variantOptions() returns the
 * list field itself.
 */
package com.belrito.base.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ProductInfo extends RealmObject {
    public String id;
    public String productId;
    public Double price;
    public Double compareAtPrice;
    public RealmList<VariantOption> variantOptions = new RealmList<>();

    public RealmList<VariantOption> variantOptions() { return variantOptions; }
    public Double getPrice() { return price; }
    public Double getCompareAtPrice() { return compareAtPrice; }
    public String getProductId() { return productId; }
}
