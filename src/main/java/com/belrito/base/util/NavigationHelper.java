/*
 * Sends a URL to the best matching screen. Product links that match a cached product go to product
 * detail, collection links that match a cached collection go to the category screen, and blog
 * links go through openBlogUrl. Everything else opens in the showcase URL screen. Callers use the
 * shared navigator instance.
 */
package com.belrito.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.model.CachedProduct;
import com.belrito.base.model.Category;

import io.realm.Realm;

public final class NavigationHelper {
    public static final NavigationHelper navigator = new NavigationHelper();

    public void open(Context context, String title, String url, int flags) {
        Uri uri = Uri.parse(CommonFunctions.formatUrl(url));
        Realm realm = Realm.getDefaultInstance();
        // The last path segment is used as the handle, and only when the type segment is followed
        // by another segment.
        CachedProduct product = CommonFunctions.isUrlOfType(uri, "products") ? AppSettings.findProductByHandle(realm, uri.getLastPathSegment()) : null;
        Category category = CommonFunctions.isUrlOfType(uri, "collections") ? AppSettings.findCollectionByHandle(realm, uri.getLastPathSegment()) : null;
        Intent intent;
        if (product != null) {
            intent = new Intent(context, CommonFunctions.getActivityClass("productDetail", true)).putExtra("productId", product.getProductId());
        } else if (category != null) {
            intent = new Intent(context, CommonFunctions.getActivityClass("category", false)).putExtra("categoryId", category.getCategoryID());
        } else if (!TextUtils.isEmpty(url) && uri.getPathSegments().contains("blogs")) {
            CommonFunctions.openBlogUrl(uri, context, false);
            return;
        } else {
            // The fallback passes the url as given, not the formatted one.
            intent = new Intent(context, CommonShowcaseUrlActivity.class).putExtra("title", title).putExtra("url", url);
        }
        // The caller's flags are added to whichever intent was chosen.
        context.startActivity(intent.addFlags(flags));
    }
}
