/*
 * Builds a preview store from the JSON in the application's previewConfig. Shop settings,
 * showcases, integrations and notifications are parsed into models and written to Realm in one
 * transaction. A background thread then loads collections and makes sure a cart exists before
 * opening the main screen. Parse or network failures go to PreviewConfigErrorRunnable with this
 * activity as its ConfirmationCallback, and a "YES" answer runs load again.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.model.Integration;
import com.belrito.base.model.PushNotification;
import com.belrito.base.model.ShopConfig;
import com.belrito.base.model.Showcase;
import com.belrito.base.util.EventTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import confirmation.ConfirmationCallback;
import io.realm.Realm;
import shopify.GraphError;
import com.belrito.theme7.activity.Theme7MainActivity;

public class PreviewConfigActivity extends BelritoBaseActivity implements ConfirmationCallback {
    public Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_config);
        activityContext = this;
        load();
    }

    public void load() {
        BelritoApplication app = BelritoApplication.instance;
        ShopConfig shop = new ShopConfig();
        List<Showcase> showcases = new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        try {
            // String.valueOf turns a null previewConfig into the text "null". That fails to parse
            // as an object, so it takes the JSONException path instead of throwing a
            // NullPointerException.
            JSONObject config = new JSONObject(String.valueOf(app.previewConfig));
            shop.id = "shop";
            shop.shopDomain = app.sharedPreferences.getString("previewShopDomain", "");
            shop.domain = shop.shopDomain;
            shop.webUrl = shop.shopDomain.isEmpty() ? null : "https://" + shop.shopDomain;
            // optString gives "" when a key is missing, so accentColor and currencyCode are never
            // null.
            shop.accentColor = config.optString("accentColor");
            shop.currencyCode = config.optString("currency");
            shop.homeScreen = "home";
            JSONArray list = config.optJSONArray("showcases");
            // A missing array is skipped. Every element needs an "id", or getString throws and the
            // whole load fails.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Showcase showcase = new Showcase();
                showcase.id = item.getString("id");
                showcase.title = item.optString("title");
                // The null fallback keeps a missing groupId or url null rather than "".
                showcase.groupId = item.optString("groupId", null);
                showcase.url = item.optString("url", null);
                showcase.scrollable = item.optBoolean("scrollable");
                showcases.add(showcase);
            }
            list = config.optJSONArray("integrations");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Integration integration = new Integration();
                integration.id = item.getString("id");
                integration.active = item.optBoolean("active");
                integration.values = item.optString("values", null);
                rows.add(integration);
            }
            list = config.optJSONArray("notifications");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                PushNotification notification = new PushNotification();
                notification.id = item.getString("id");
                notification.title = item.optString("title");
                notification.message = item.optString("message");
                notification.storeSlug = item.optString("storeSlug");
                rows.add(notification);
            }
            // Missing flags read as false and a missing checkoutType as 0. These values are set
            // even if the Realm write or the network step fails later.
            app.abandonCartEnabled = config.optBoolean("abandonCart");
            app.reviewEnabled = config.optBoolean("reviewEnabled");
            app.checkoutType = config.optInt("checkoutType");
            // Stored even when the key is missing, as "".
            app.sharedPreferences.edit().putString("pickUpLocation", config.optString("pickUpLocation")).apply();
        } catch (JSONException e) {
            runOnUiThread(new PreviewConfigErrorRunnable(this, 0, this));
            return;
        }
        // Nothing is written until the whole config has parsed, so a parse error leaves stored
        // data untouched. The shop is upserted under the fixed id "shop". Showcases, integrations
        // and notifications are deleted and rewritten, so entries missing from the config
        // disappear.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.insertOrUpdate(shop);
            realm.delete(Showcase.class);
            for (Showcase showcase : showcases) realm.insertOrUpdate(showcase);
            realm.delete(Integration.class);
            realm.delete(PushNotification.class);
            for (Object row : rows) realm.insertOrUpdate(row);
        });
        new EventTracker(app);
        new Thread(() -> {
            try {
                // The collections result is not kept. A GraphError from this call or from
                // cartCreate shows error type 1, and home is not opened.
                graph().collections(null, 1);
                // An existing cart is kept. A new one is created with the customer's session
                // token.
                if (app.cart == null) app.cart = graph().cartCreate(customer().getSessionToken());
                runOnUiThread(this::openHome);
            } catch (GraphError e) {
                runOnUiThread(new PreviewConfigErrorRunnable(this, 1, this));
            }
        }).start();
    }

    private void openHome() {
        Intent home = new Intent(this, Theme7MainActivity.class);
        // Every extra this screen received is passed on to the main screen.
        if (getIntent().getExtras() != null) home.putExtras(getIntent().getExtras());
        startActivity(home);
        // The basket opens on top of the main screen when the "abandonCart" extra is true. finish
        // then removes this screen, so back does not return to it.
        if (getIntent().getBooleanExtra("abandonCart", false)) startActivity(new Intent(this, CommonBasketActivity.class));
        finish();
    }

    @Override
    public void respond(String answer) {
        // Any answer other than "YES" leaves the screen as it is.
        if ("YES".equals(answer)) load();
    }
}
