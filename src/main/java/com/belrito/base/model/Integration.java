/*
 * Reads integration switches and settings stored as Realm records, each found by its id in the
 * default Realm. isActive reports a record's active flag, getValue pulls one named entry from the
 * record's JSON values string, and the named helpers fix the key for each service. The
 * checkout-option calls run a cart mutation in the background, store the returned cart on the
 * application and then notify the listener.
 */
package com.belrito.base.model;

import com.belrito.BelritoApplication;
import com.belrito.base.service.ResponseListener;
import com.belrito.base.util.CommonFunctions;

import io.realm.Realm;
import io.realm.RealmObject;

import org.json.JSONObject;

public class Integration extends RealmObject {
    public String id;
    public boolean active;
    public String values;

    private static Integration find(String key) {
        return Realm.getDefaultInstance().where(Integration.class).equalTo("id", key).findFirst();
    }

    public static boolean isActive(String key) {
        Integration integration = find(key);
        // A missing record counts as inactive.
        return integration != null && integration.active;
    }

    public static String getValue(String key, String name) {
        Integration integration = find(key);
        // Null when the record or its values string is missing, when the name is absent, or when
        // the JSON fails to parse; getString also turns a number or boolean into its text.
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
    /**
     * This check reads the ga record.
     */
    public static boolean isFirebaseEnabled() { return isActive("ga"); }
    public static boolean isFacebookEnabled() { return isActive("facebook"); }
    public static String getFacebookAppId() { return getValue("facebook", "appId"); }
    public static boolean isAdjustEnabled() { return isActive("adjust"); }
    public static boolean isSearchEnabled() { return isActive("search"); }

    public static boolean isSearchOnly() {
        // searchOnly must come back as exactly "true": a JSON true or "true" qualifies, "TRUE" or
        // "1" does not, and an inactive search record always gives false.
        return isSearchEnabled() && "true".equals(getValue("search", "searchOnly"));
    }

    public static void enableCheckoutOption(String basketId, ResponseListener listener) {
        setCheckoutOption(basketId, true, listener);
    }

    public static void disableCheckoutOption(String basketId, ResponseListener listener) {
        setCheckoutOption(basketId, false, listener);
    }

    private static void setCheckoutOption(String basketId, boolean enabled, ResponseListener listener) {
        CommonFunctions.inBackground(() -> BelritoApplication.instance.cart
                = BelritoApplication.instance.getGraphClient().cartCheckoutOption(basketId, enabled), listener);
    }
}
