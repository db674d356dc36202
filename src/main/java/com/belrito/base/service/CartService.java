package com.belrito.base.service;

import android.app.Activity;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.belrito.BelritoApplication;
import com.belrito.base.util.CommonFunctions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import shopify.GraphClient;
import shopify.GraphError;
import shopify.Storefront;

/** Keeps the shop's cart in step with the codes saved on this device. */
public final class CartService {

    /**
     * Applies the saved discount codes and gift cards to the cart, then tells the listener on the
     * activity's UI thread: (true, cart) or (false, message). A cart with lines restarts the
     * abandoned-cart reminder.
     */
    public static void updateCart(Activity activity, ResponseListener listener) {
        BelritoApplication app = BelritoApplication.instance;
        new Thread(() -> {
            try {
                GraphClient client = app.getGraphClient();
                String cartId = CommonFunctions.getBasketId();
                client.cartDiscountCodesUpdate(cartId, new ArrayList<>(app.sharedPreferences.getStringSet("discountCodeList", new HashSet<>())));
                Storefront.Cart cart = client.cartGiftCardCodesUpdate(cartId, new ArrayList<>(app.sharedPreferences.getStringSet("giftCodeList", new HashSet<>())));
                app.cart = cart;
                if (!cart.v().t().isEmpty()) {
                    WorkManager.getInstance(app).enqueueUniqueWork("abandonCart", ExistingWorkPolicy.REPLACE,
                            new OneTimeWorkRequest.Builder(AbandonWorker.class).setInitialDelay(1, TimeUnit.DAYS).build());
                }
                activity.runOnUiThread(() -> listener.onResponse(true, cart));
            } catch (GraphError e) {
                activity.runOnUiThread(() -> listener.onResponse(false, e.getMessage()));
            }
        }).start();
    }
}
