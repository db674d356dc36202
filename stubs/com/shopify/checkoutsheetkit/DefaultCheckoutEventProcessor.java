// Stand-in for Shopify Checkout Sheet Kit's DefaultCheckoutEventProcessor: what the app does at the end of a checkout.
package com.shopify.checkoutsheetkit;

import android.content.Context;

import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent;

public abstract class DefaultCheckoutEventProcessor {
    public final Context context;

    public DefaultCheckoutEventProcessor(Context context) { this.context = context; }

    public abstract void onCheckoutCompleted(CheckoutCompletedEvent event);

    public abstract void onCheckoutFailed(CheckoutException error);
}
