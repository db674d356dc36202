/*
 * Converts Storefront products into Realm model objects. convert keeps the id, handle and vendor
 * of each product. variantInfos flattens every variant of every product into one list, links each
 * variant back to its product id, and copies its prices and selected options. Both return new
 * unmanaged RealmLists; nothing is written to Realm here.
 */
package com.belrito.base.util;

import com.belrito.base.model.CachedProduct;
import com.belrito.base.model.ProductInfo;
import com.belrito.base.model.VariantOption;

import io.realm.RealmList;

import java.util.List;
import java.util.Map;

import shopify.Storefront;

public final class ProductConverter {

    public static RealmList<CachedProduct> convert(List<Storefront.Product> products) {
        RealmList<CachedProduct> out = new RealmList<>();
        for (Storefront.Product product : products) {
            CachedProduct cached = new CachedProduct();
            cached.id = product.id.toString();
            cached.handle = product.handle;
            cached.vendor = product.vendor;
            out.add(cached);
        }
        return out;
    }

    public static RealmList<ProductInfo> variantInfos(List<Storefront.Product> products) {
        RealmList<ProductInfo> out = new RealmList<>();
        for (Storefront.Product product : products) {
            // A product with no variants adds nothing to the result.
            for (Storefront.ProductVariant variant : product.variants) {
                ProductInfo info = new ProductInfo();
                info.id = variant.id.toString();
                info.productId = product.id.toString();
                // A missing price stays null, while an unparsable amount becomes 0.0; "19,90"
                // becomes 19.9.
                info.price = variant.price == null ? null : CommonFunctions.parsePriceAsDouble(variant.price.amount);
                info.compareAtPrice = variant.compareAtPrice == null ? null : CommonFunctions.parsePriceAsDouble(variant.compareAtPrice.amount);
                // One VariantOption per selected-option entry, in the map's iteration order.
                for (Map.Entry<String, String> option : variant.selectedOptions.entrySet()) {
                    VariantOption variantOption = new VariantOption();
                    variantOption.name = option.getKey();
                    variantOption.value = option.getValue();
                    info.variantOptions.add(variantOption);
                }
                out.add(info);
            }
        }
        return out;
    }
}
