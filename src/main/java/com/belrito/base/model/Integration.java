package com.belrito.base.model;

import com.belrito.BelritoApplication;
import com.belrito.base.service.ResponseListener;

import io.realm.Realm;
import io.realm.RealmObject;

import org.json.JSONObject;

import shopify.GraphError;

/** A third-party integration the shop switched on in its app settings, with its settings as JSON. */
public class Integration extends RealmObject {
    /** Integration key, e.g. "klaviyo", "appsflyer", "ga", "smile". */
    public String id;
    public boolean active;
    /** The integration's settings as a JSON object, e.g. {"token":"x"}. */
    public String values;

    private static Integration find(String key) {
        return Realm.getDefaultInstance().where(Integration.class).equalTo("id", key).findFirst();
    }

    public static boolean isActive(String key) {
        Integration integration = find(key);
        return integration != null && integration.active;
    }

    /** The integration's setting, or null when it has none. */
    public static String getValue(String key, String name) {
        Integration integration = find(key);
        if (integration == null || integration.values == null) return null;
        try {
            JSONObject json = new JSONObject(integration.values);
            return json.has(name) ? json.getString(name) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isKlaviyoEnabled() { return isActive("klaviyo"); }
    public static boolean isAppsFlyerEnabled() { return isActive("appsflyer"); }
    public static boolean isOrderAnalyticsEnabled() { return isActive("orderanalytics"); }
    public static boolean isBranchEnabled() { return isActive("branch"); }
    public static boolean isFirebaseEnabled() { return isActive("ga"); }
    public static boolean isFacebookEnabled() { return isActive("facebook"); }
    public static String getFacebookAppId() { return getValue("facebook", "appId"); }
    public static boolean isAdjustEnabled() { return isActive("adjust"); }
    public static boolean isSearchEnabled() { return isActive("search"); }

    /** The search integration replaces the shop's own filters. */
    public static boolean isSearchOnly() {
        return isSearchEnabled() && "true".equals(getValue("search", "searchOnly"));
    }

    /** Turns the shop's checkout option on for the basket; the listener gets (true, cart) or (false, message). */
    public static void enableCheckoutOption(String basketId, ResponseListener listener) {
        setCheckoutOption(basketId, true, listener);
    }

    public static void disableCheckoutOption(String basketId, ResponseListener listener) {
        setCheckoutOption(basketId, false, listener);
    }

    private static void setCheckoutOption(String basketId, boolean enabled, ResponseListener listener) {
        new Thread(() -> {
            try {
                BelritoApplication.instance.cart = BelritoApplication.instance.getGraphClient().cartCheckoutOption(basketId, enabled);
                listener.onResponse(true, BelritoApplication.instance.cart);
            } catch (GraphError e) {
                listener.onResponse(false, e.getMessage());
            }
        }).start();
    }
}
