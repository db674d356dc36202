package com.belrito.base.service;

import android.webkit.ValueCallback;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CallbackAdapter;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.ProductConverter;
import com.belrito.base.util.ProductFetchCallback;
import com.belrito.base.util.UserUtils;

import java.util.Collections;
import java.util.List;

import shopify.GraphError;
import shopify.Storefront;

/**
 * A call to a shop service URL: execute() reads it in the background and hands (success, answer) to
 * the listener on the UI thread. Also the shop lookups links need.
 */
public final class ServiceConstants {
    /** Waits for a text the app receives (e.g. a scanned code); CommonFunctions.processText hands it over. */
    public static ValueCallback<String> receiver;

    public final String url;
    public final ResponseListener listener;
    /** The answer of the last run: the page text, or the error message. */
    public Object[] result = new Object[0];

    public ServiceConstants(String url, ResponseListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void execute() {
        CommonFunctions.fetchUrlContent(url, (success, args) -> {
            result = args;
            new CallbackAdapter(this).onResult(success);
        });
    }

    /** Fetches the product with this handle and stores it; the callback gets (true, productId) or (false[, message]). */
    public static void fetchProductByHandle(String handle, ProductFetchCallback callback) {
        new Thread(() -> {
            try {
                Storefront.Product product = BelritoApplication.instance.getGraphClient().productByHandle(handle);
                if (product == null) {
                    callback.onResponse(false);
                    return;
                }
                List<Storefront.Product> products = Collections.singletonList(product);
                UserUtils.cacheResults(ProductConverter.convert(products));
                UserUtils.cacheResults(ProductConverter.variantInfos(products));
                callback.onResponse(true, product.id.a);
            } catch (GraphError e) {
                callback.onResponse(false, e.getMessage());
            }
        }).start();
    }
}
