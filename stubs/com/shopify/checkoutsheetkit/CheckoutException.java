// Stand-in for Shopify Checkout Sheet Kit's CheckoutException: why a checkout failed.
package com.shopify.checkoutsheetkit;

public final class CheckoutException extends Exception {
    public CheckoutException(String message) {
        super(message);
    }
}
