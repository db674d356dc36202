// Stand-in for Shopify Checkout Sheet Kit's entry point: the in-memory storefront completes the cart of a checkout URL.
package com.shopify.checkoutsheetkit;

import androidx.activity.ComponentActivity;

import com.belrito.BelritoApplication;
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent;

import shopify.GraphError;
import shopify.Storefront;

public final class ShopifyCheckoutSheetKit {
    /**
     * Opens no sheet: checks the cart out on the calling thread, then reports on the UI thread.
     */
    public static void present(String checkoutUrl, ComponentActivity context, DefaultCheckoutEventProcessor processor) {
        String cartId = "gid://shopify/Cart/" + checkoutUrl.substring(checkoutUrl.lastIndexOf('/') + 1);
        try {
            Storefront.Order order = BelritoApplication.instance.getGraphClient().checkout(cartId);
            context.runOnUiThread(() -> processor.onCheckoutCompleted(new CheckoutCompletedEvent(new CheckoutCompletedEvent.OrderDetails(order.id.toString()))));
        } catch (GraphError e) {
            context.runOnUiThread(() -> processor.onCheckoutFailed(new CheckoutException(e.getMessage())));
        }
    }
}
