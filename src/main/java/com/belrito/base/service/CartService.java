/*
 * Refreshes the stored cart in the background by pushing the saved discount and gift-card codes,
 * then schedules the abandoned-cart reminder and reports the outcome on the activity's UI thread.
 */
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

public final class CartService {

    public static void updateCart(Activity activity, ResponseListener listener) {
        BelritoApplication app = BelritoApplication.instance;
        CommonFunctions.inBackground(() -> {
            GraphClient client = app.getGraphClient();
            String cartId = CommonFunctions.getBasketId();
            // The discount update's returned cart is dropped; app.cart takes the one from the
            // gift-card call that follows, and a missing saved set sends an empty list.
            client.cartDiscountCodesUpdate(cartId, new ArrayList<>(app.sharedPreferences.getStringSet("discountCodeList", new HashSet<>())));
            app.cart = client.cartGiftCardCodesUpdate(cartId, new ArrayList<>(app.sharedPreferences.getStringSet("giftCodeList", new HashSet<>())));
            if (!app.cart.lines.nodes.isEmpty()) {
                // REPLACE under a fixed unique name means each non-empty refresh restarts the
                // one-day delay, so only one reminder is pending at a time.
                WorkManager.getInstance(app).enqueueUniqueWork("abandonCart", ExistingWorkPolicy.REPLACE,
                        new OneTimeWorkRequest.Builder(AbandonWorker.class).setInitialDelay(1, TimeUnit.DAYS).build());
            }
            return app.cart;
        }, (success, args) -> activity.runOnUiThread(() -> listener.onResponse(success, args)));
    }
}
