/*
 * Pairs a URL with a listener for one content fetch, and offers a background lookup of a product
 * by handle. execute stores the fetch result in the result field before passing itself on, and
 * ServiceResultRunnable later delivers that field to the listener.
 */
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

public final class ServiceConstants {
    public static ValueCallback<String> receiver;

    public final String url;
    public final ResponseListener listener;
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

    public static void fetchProductByHandle(String handle, ProductFetchCallback callback) {
        CommonFunctions.inBackground(() -> {
            Storefront.Product product = BelritoApplication.instance.getGraphClient().productByHandle(handle);
            // A missing product becomes a GraphError, so the callback gets the failure instead of
            // a null id.
            if (product == null) throw new GraphError("Product not found: " + handle, null);
            List<Storefront.Product> products = Collections.singletonList(product);
            // Both the product and its variant details are cached before the id is returned.
            UserUtils.cacheResults(ProductConverter.convert(products));
            UserUtils.cacheResults(ProductConverter.variantInfos(products));
            return product.id.toString();
        }, callback);
    }
}
