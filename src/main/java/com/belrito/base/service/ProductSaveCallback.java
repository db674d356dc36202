/*
 * Runnable that caches variant details for one page of queried products, then looks up each
 * product's cached record by id, appends the ones found to the supplied list and hands that list
 * with the next cursor to the callback.
 */
package com.belrito.base.service;

import com.belrito.base.model.CachedProduct;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.ProductConverter;
import com.belrito.base.util.UserUtils;

import callback.ResultCallback;

import io.realm.Realm;
import io.realm.RealmList;

import shopify.Storefront;

public final class ProductSaveCallback implements Runnable {
    public final Storefront.ProductsQuery query;
    public final RealmList products;
    public final ResultCallback callback;

    public ProductSaveCallback(Storefront.ProductsQuery query, RealmList products, ResultCallback callback) {
        this.query = query;
        this.products = products;
        this.callback = callback;
    }

    @Override
    public void run() {
        UserUtils.cacheResults(ProductConverter.variantInfos(query.getData().getProducts()));
        for (Storefront.Product product : query.getData().getProducts()) {
            CachedProduct cached = AppSettings.findCachedProduct(Realm.getDefaultInstance(), product.id.toString());
            // Products with no cached record are skipped, so the list can be shorter than the
            // page.
            if (cached != null) products.add(cached);
        }
        // A null cursor tells the callback there is no further page.
        callback.onResult(products, query.getData().hasNextPage ? query.getData().endCursor : null);
    }
}
