/*
 * Application object holding app-wide state: the static instance, preferences, login flag, current
 * cart, addresses, checkout settings, API client and key. onCreate fills these in order, then
 * enqueues a one-off welcome push work request. The GraphClient is made on first use. Other
 * classes read and replace the public fields directly; for example, the basket and product screens
 * assign cart after each cart call.
 */
package com.belrito;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.belrito.base.model.ShopConfig;
import com.belrito.base.model.User;
import com.belrito.base.service.WelcomePushWorker;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.EventTracker;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import io.realm.Realm;
import io.swagger.client.ApiClient;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import shopify.GraphClient;
import shopify.Storefront;

public class BelritoApplication extends Application implements Configuration.Provider {
    /**
     * Assigned in onCreate. Other classes reach the app state through it, so it is null until
     * onCreate has run.
     */
    public static BelritoApplication instance;

    public SharedPreferences sharedPreferences;
    public boolean login;
    public Storefront.Cart cart;
    public Storefront.MailingAddress selectedAddress;
    public Storefront.MailingAddress defaultAddress;
    public int checkoutType;
    public boolean guestCheckout;
    public boolean reviewEnabled;
    public boolean abandonCartEnabled;
    public String shippingCountryCodes;
    public AutocompleteSessionToken placesSessionToken;
    public String deepLinkUrl;
    public String previewConfig;
    public ApiClient apiClient;
    public String apiKey;
    private GraphClient graphClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharedPreferences = getSharedPreferences("belrito", MODE_PRIVATE);
        // Reads the stored customer from the default Realm. login is set once here from
        // isSignedIn.
        User user = AppSettings.getCustomer(Realm.getDefaultInstance());
        login = user.isSignedIn();
        apiClient = new ApiClient();
        try { // The backend's api key is a build setting, kept in the manifest's meta-data.
            apiKey = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("apiKey");
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package always exists, so this case is turned into an unchecked
            // exception that stops start-up.
            throw new IllegalStateException(e);
        }
        // Constructed only for what its constructor does; the instance is not kept.
        new EventTracker(this);
        // The unique name with KEEP leaves an already pending or running welcomePush request in
        // place, so repeated launches do not queue another. The worker runs at least one hour
        // after it is enqueued.
        WorkManager.getInstance(this).enqueueUniqueWork("welcomePush", ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(WelcomePushWorker.class).setInitialDelay(1, TimeUnit.HOURS).build());
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // As a Configuration.Provider, the app lets WorkManager.getInstance build itself on demand
        // from this default configuration.
        return new Configuration.Builder().build();
    }

    public GraphClient getGraphClient() {
        // Created on the first call and then reused for the life of the process.
        if (graphClient == null) graphClient = new GraphClient();
        return graphClient;
    }

    public Iterable<Storefront.CartLine> lines() {
        // Gives an empty list when there is no cart or the cart has no lines, so callers can
        // iterate without checking.
        return cart == null || cart.lines == null ? new ArrayList<>() : cart.lines.nodes;
    }

    public ShopConfig shopInfo() {
        // Reads the shop config from the default Realm on every call; nothing is cached here.
        return AppSettings.getShopConfig(Realm.getDefaultInstance());
    }
}
