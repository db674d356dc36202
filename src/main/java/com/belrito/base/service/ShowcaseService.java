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

/** Loads what showcases and their pages show from the shop. All calls answer on a background thread. */
public final class ShowcaseService {
    /** A showcase link reduced to what the shop can answer: a collection handle, or the link itself. */
    public static final class Resolved {
        public final String value;

        Resolved(String value) {
            this.value = value;
        }
    }

    /** Fetches and stores the collection with this handle; the callback gets (true, collectionId) or (false[, message]). */
    public static void fetchCollectionByHandle(String handle, CollectionFetchCallback callback) {
        new Thread(() -> {
            try {
                Storefront.Collection collection = BelritoApplication.instance.getGraphClient().collectionByHandle(handle);
                if (collection == null) {
                    callback.onResponse(false);
                    return;
                }
                UserUtils.saveCollections(CollectionMapper.map(Collections.singletonList(collection)));
                callback.onResponse(true, collection.id.a);
            } catch (GraphError e) {
                callback.onResponse(false, e.getMessage());
            }
        }).start();
    }

    /** Reloads the current cart; the listener gets (true, cart) or (false, message). */
    public static void load(Context context, ResponseListener listener) {
        new Thread(() -> {
            try {
                BelritoApplication app = BelritoApplication.instance;
                app.cart = app.getGraphClient().cart(CommonFunctions.getBasketId());
                listener.onResponse(true, app.cart);
            } catch (GraphError e) {
                listener.onResponse(false, e.getMessage());
            }
        }).start();
    }

    /** ".../collections/sale" gives "sale"; other links stay as they are. */
    public static Resolved resolve(String url) {
        Uri uri = Uri.parse(url);
        return new Resolved(CommonFunctions.isUrlOfType(uri, "collections") ? uri.getLastPathSegment() : url);
    }

    /**
     * Fetches and stores page (from 1) of the collection's products; the listener gets (true, products)
     * or (false, message).
     */
    public static void fetchPage(String handle, int page, ResponseListener listener) {
        new Thread(() -> {
            try {
                GraphClient client = BelritoApplication.instance.getGraphClient();
                Storefront.Collection collection = client.collectionByHandle(handle);
                if (collection == null) throw new GraphError("Collection not found: " + handle, null);
                Storefront.ProductsQuery query = null;
                String cursor = null;
                for (int i = 0; i < Math.max(page, 1); i++) {
                    query = client.products(collection.id.a, cursor, GraphClient.PAGE_SIZE);
                    cursor = query.getData().endCursor;
                }
                List<Storefront.Product> products = query.getData().getProducts();
                UserUtils.cacheResults(ProductConverter.convert(products));
                UserUtils.cacheResults(ProductConverter.variantInfos(products));
                listener.onResponse(true, products);
            } catch (GraphError e) {
                listener.onResponse(false, e.getMessage());
            }
        }).start();
    }
}
