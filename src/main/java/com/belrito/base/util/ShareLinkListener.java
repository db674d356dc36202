/*
 * Turns a share-link generation result into a share of the product: the title, a newline, then the
 * generated link. If generation fails, the product's stored deep link URL is shared instead, so
 * the user can still share. No image is passed either way.
 */
package com.belrito.base.util;

import com.appsflyer.share.LinkGenerator;
import com.belrito.base.model.Product;
import com.belrito.theme7.activity.Theme7ProductDetailActivity;

public final class ShareLinkListener implements LinkGenerator.ResponseListener {
    public final Product product;
    public final Theme7ProductDetailActivity activity;

    public ShareLinkListener(Product product, Theme7ProductDetailActivity activity) {
        this.product = product;
        this.activity = activity;
    }

    @Override
    public void onResponse(String link) {
        ShareImageTarget.share(activity, product.getTitle() + "\n" + link, null);
    }

    @Override
    public void onResponseError(String error) {
        ShareImageTarget.share(activity, product.getTitle() + "\n" + product.getDeepLinkUrl(), null);
    }
}
