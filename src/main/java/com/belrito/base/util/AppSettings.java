/*
 * Central Realm queries for the stored models. Lookups by id or handle return the first match or
 * null, except getShopConfig, getCustomer and getShowcase, which return a new unmanaged blank
 * object when nothing is found so callers need no null check. Methods without a Realm parameter
 * query the default instance themselves.
 */
package com.belrito.base.util;

import com.belrito.base.model.CachedProduct;
import com.belrito.base.model.Category;
import com.belrito.base.model.CustomerInfo;
import com.belrito.base.model.PendingReview;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductInfo;
import com.belrito.base.model.PushNotification;
import com.belrito.base.model.ShopConfig;
import com.belrito.base.model.Showcase;
import com.belrito.base.model.User;

import io.realm.Realm;

public final class AppSettings {

    public static ShopConfig getShopConfig(Realm realm) {
        ShopConfig config = realm.where(ShopConfig.class).findFirst();
        // The blank fallback is not added to the Realm, so edits to it are not stored.
        return config != null ? config : new ShopConfig();
    }

    public static User getCustomer(Realm realm) {
        User user = realm.where(User.class).findFirst();
        return user != null ? user : new User();
    }

    public static CustomerInfo getCustomerInfo() {
        // Null when no customer info is stored, unlike getCustomer.
        return Realm.getDefaultInstance().where(CustomerInfo.class).findFirst();
    }

    public static CachedProduct findProductByHandle(Realm realm, String handle) {
        return realm.where(CachedProduct.class).equalTo("handle", handle).findFirst();
    }

    public static CachedProduct findCachedProduct(Realm realm, String productId) {
        return realm.where(CachedProduct.class).equalTo("id", productId).findFirst();
    }

    /**
     * Matches on id, which holds the variant id.
     */
    public static ProductInfo findProductInfo(Realm realm, String variantId) {
        return realm.where(ProductInfo.class).equalTo("id", variantId).findFirst();
    }

    public static Product findProduct(Realm realm, String id) {
        return realm.where(Product.class).equalTo("id", id).findFirst();
    }

    public static Category findCollectionByHandle(Realm realm, String handle) {
        return realm.where(Category.class).equalTo("handle", handle).findFirst();
    }

    public static Category getCollection(String id) {
        return Realm.getDefaultInstance().where(Category.class).equalTo("id", id).findFirst();
    }

    public static Showcase getShowcase(Realm realm, String id) {
        Showcase showcase = realm.where(Showcase.class).equalTo("id", id).findFirst();
        return showcase != null ? showcase : new Showcase();
    }

    public static PendingReview findPendingReview(Realm realm) {
        return realm.where(PendingReview.class).findFirst();
    }

    public static void setFavorite(Realm realm, Product product, boolean favorite) {
        // The field is written inside the transaction because Realm permits changes to managed
        // objects only there.
        realm.executeTransaction(r -> {
            product.favorite = favorite;
            r.insertOrUpdate(product);
        });
    }

    /**
     * The fixed ids abandonCart and welcomePush pick the two stored notifications; either one is
     * null if absent.
     */
    public static PushNotification getAbandonCartNotification() {
        return Realm.getDefaultInstance().where(PushNotification.class).equalTo("id", "abandonCart").findFirst();
    }

    public static PushNotification getWelcomePushNotification() {
        return Realm.getDefaultInstance().where(PushNotification.class).equalTo("id", "welcomePush").findFirst();
    }
}
