/*
 * Background Storefront lookups for collections and the cart: collections are found by handle,
 * cached, and their id or products returned through the callback, while load replaces the
 * application's cart. A handle that matches no collection throws GraphError inside the background
 * task.
 */
package com.belrito.base.service;

import android.content.Context;
import android.net.Uri;

import com.belrito.BelritoApplication;
import com.belrito.base.util.CollectionFetchCallback;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.ProductConverter;
import com.belrito.base.util.UserUtils;

import java.util.Collections;
import java.util.List;

import mapper.CollectionMapper;
import shopify.GraphClient;
import shopify.GraphError;
import shopify.Storefront;

public final class ShowcaseService {
    /**
     * Carries the value resolve produced: a collection handle or the untouched URL.
     */
    public static final class Resolved {
        public final String value;

        Resolved(String value) {
            this.value = value;
        }
    }

    public static void fetchCollectionByHandle(String handle, CollectionFetchCallback callback) {
        CommonFunctions.inBackground(() -> {
            Storefront.Collection collection = collection(handle);
            // The collection is saved through CollectionMapper before its id is returned.
            UserUtils.saveCollections(CollectionMapper.map(Collections.singletonList(collection)));
            return collection.id.toString();
        }, callback);
    }

    public static void load(Context context, ResponseListener listener) {
        CommonFunctions.inBackground(() -> BelritoApplication.instance.cart
                = BelritoApplication.instance.getGraphClient().cart(CommonFunctions.getBasketId()), listener);
    }

    public static Resolved resolve(String url) {
        Uri uri = Uri.parse(url);
        // A path ending in collections/summer gives summer; a URL not accepted as a collections
        // URL is returned whole.
        return new Resolved(CommonFunctions.isUrlOfType(uri, "collections") ? uri.getLastPathSegment() : url);
    }

    public static void fetchPage(String handle, int page, ResponseListener listener) {
        CommonFunctions.inBackground(() -> {
            String id = collection(handle).id.toString();
            Storefront.ProductsQuery query = null;
            String cursor = null;
            // Cursor paging from the start: page 3 issues three queries and keeps only the third
            // batch, and a page below 1 is treated as 1.
            for (int i = 0; i < Math.max(page, 1); i++) {
                query = BelritoApplication.instance.getGraphClient().products(id, cursor, GraphClient.PAGE_SIZE);
                cursor = query.getData().endCursor;
            }
            List<Storefront.Product> products = query.getData().getProducts();
            // Products and their variant details are cached before the list is returned.
            UserUtils.cacheResults(ProductConverter.convert(products));
            UserUtils.cacheResults(ProductConverter.variantInfos(products));
            return products;
        }, listener);
    }

    private static Storefront.Collection collection(String handle) {
        Storefront.Collection collection = BelritoApplication.instance.getGraphClient().collectionByHandle(handle);
        if (collection == null) throw new GraphError("Collection not found: " + handle, null);
        return collection;
    }
}
