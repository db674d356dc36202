package com.belrito;

import android.app.Application;
import android.content.SharedPreferences;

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

/** Global app state: preferences, session, cart, chosen address, the shop's API clients and feature flags. */
public class BelritoApplication extends Application implements Configuration.Provider {
    public static BelritoApplication instance;

    public SharedPreferences sharedPreferences;
    /** The customer is signed in. */
    public boolean login;
    public Storefront.Cart cart;
    public Storefront.MailingAddress selectedAddress;
    public Storefront.MailingAddress defaultAddress;
    /** 1 sends the shopper straight to checkout from the address step. */
    public int checkoutType;
    public boolean guestCheckout;
    public boolean reviewEnabled;
    public boolean abandonCartEnabled;
    /** ISO codes of the countries the shop ships to, e.g. "TR,US". */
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
        User user = AppSettings.getCustomer(Realm.getDefaultInstance());
        login = user.isSignedIn();
        apiClient = new ApiClient();
        new EventTracker(this);
        // The welcome push goes out once, an hour after the first start.
        WorkManager.getInstance(this).enqueueUniqueWork("welcomePush", ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(WelcomePushWorker.class).setInitialDelay(1, TimeUnit.HOURS).build());
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public GraphClient getGraphClient() {
        if (graphClient == null) graphClient = new GraphClient();
        return graphClient;
    }

    /** The lines of the current cart, none without a cart. */
    public Iterable<Storefront.CartLine> lines() {
        return cart == null || cart.v() == null ? new ArrayList<>() : cart.v().t();
    }

    public ShopConfig shopInfo() {
        return AppSettings.getShopConfig(Realm.getDefaultInstance());
    }
}
