/*
 * Sends analytics to several services: a shared tracker, Firebase, Facebook and Adjust. The
 * constructor reads integration settings, fills the order-tracking map with a site id and the
 * device id, parses Adjust event tokens from JSON, and stores itself as the instance getInstance
 * returns, so one must be built before getInstance is used. Callers can fill the shared event
 * field and pass it to track, which sends the non-null fields as strings and then resets the
 * field. Firebase events are dropped unless that integration is on, and Adjust share events need
 * both the integration and a "share" token.
 */
package com.belrito.base.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belrito.BelritoApplication;
import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import helpers.ParamMapFactory;
import shopify.Storefront;
import tracking.ShopneyTracker;

public final class EventTracker {
    public enum MenuEvent { MENU }

    /**
     * Set by the constructor; null until an EventTracker is built, and each new one replaces the
     * previous one.
     */
    private static EventTracker instance;

    public final Context appContext;
    public AnalyticsEvent event = new AnalyticsEvent();
    public final FirebaseAnalytics firebaseAnalytics;
    public final Map<String, String> orderTrackingClient = new HashMap<>();
    /**
     * Maps event names to Adjust tokens; stays null when no tokens are configured or the JSON
     * fails to parse.
     */
    public Map<String, String> adjustTokens;

    public EventTracker(Context context) {
        appContext = context.getApplicationContext();
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        orderTrackingClient.put("idsite", Integration.getValue("matomo", "siteId"));
        orderTrackingClient.put("_id", CommonFunctions.getUniqueId());
        String tokens = Integration.getValue("adjust", "eventTokens");
        if (tokens != null) {
            try {
                JSONObject json = new JSONObject(tokens);
                adjustTokens = new HashMap<>();
                // Copies each key's value as a string; any parse error throws away the whole map.
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    adjustTokens.put(key, json.getString(key));
                }
            } catch (Exception ignored) {
                adjustTokens = null;
            }
        }
        instance = this;
    }

    public static EventTracker getInstance() {
        return instance;
    }

    public void track(AnalyticsEvent e) {
        String[] keys = {"category", "action", "label", "value", "type", "platform", "data"};
        Object[] values = {e.category, e.action, e.label, e.value, e.type, e.platform, e.data};
        Map<String, String> params = new HashMap<>();
        // keys and values pair up by position; null fields are left out rather than sent as
        // "null".
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) params.put(keys[i], values[i].toString());
        }
        // The event name is the action, or the type when there is no action.
        ShopneyTracker.getInstance().trackEvent(e.action != null ? e.action : e.type, params);
        event = new AnalyticsEvent(); // the shared event starts empty for the next caller
    }

    public void identify(String email, String type) {
        // Saves the email with commit before reporting it.
        BelritoApplication.instance.sharedPreferences.edit().putString("email", email).commit();
        ShopneyTracker.getInstance().trackEvent("identify", ParamMapFactory.create("email", email, "type", type));
    }

    public boolean isEnabled() {
        return Integration.isActive("matomo");
    }

    public Parcelable buildFirebaseItem(String id, String name, Integer quantity, Double price) {
        Bundle item = new Bundle();
        item.putString("item_id", id);
        item.putString("item_name", name);
        // Quantity is stored as a long; a null quantity or price leaves that key out of the
        // bundle.
        if (quantity != null) item.putLong("quantity", quantity);
        if (price != null) item.putDouble("price", price);
        return item;
    }

    public AppEventsLogger facebookLogger() {
        return AppEventsLogger.newLogger(appContext, Integration.getFacebookAppId());
    }

    public void logEvent(String name) {
        logEvent(name, null);
    }

    public void logEvent(String name, Bundle params) {
        // Does nothing when Firebase is disabled.
        if (Integration.isFirebaseEnabled()) firebaseAnalytics.logEvent(name, params);
    }

    public void trackOrderTracking(Storefront.Order order, String trackingUrl) {
        // Overwrites the shared event's fields and clears value; track then sends the event and
        // replaces it with an empty one.
        event.category = "ORDER";
        event.action = "TRACK_ORDER";
        event.label = order == null ? null : order.name;
        event.value = null;
        event.data = trackingUrl;
        track(event);
    }

    public void logAddress(Storefront.MailingAddress address) {
        Bundle params = new Bundle();
        // The address must be non-null.
        params.putString("city", address.city);
        params.putString("country", address.countryCode);
        logEvent("add_shipping_info", params);
    }

    public void trackFavoriteChange(Product product) {
        Bundle params = new Bundle();
        params.putString("item_id", product.getId());
        // Reads the favorite flag at call time: a favorite logs add_to_wishlist, otherwise
        // remove_from_wishlist.
        logEvent(product.isFavorite() ? "add_to_wishlist" : "remove_from_wishlist", params);
    }

    public void trackProductAction(String productId, String action) {
        ShopneyTracker.getInstance().trackEvent("productAction", ParamMapFactory.create("productId", productId, "action", action));
    }

    public void trackShare(String productId) {
        // Nothing is sent unless Adjust is enabled and a "share" token was parsed.
        if (Integration.isAdjustEnabled() && adjustTokens != null && adjustTokens.get("share") != null) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustTokens.get("share"));
            adjustEvent.addCallbackParameter("productId", productId);
            Adjust.trackEvent(adjustEvent);
        }
    }
}
