// Stand-in for Shopify Checkout Sheet Kit's CheckoutCompletedEvent: the order a completed checkout made.
package com.shopify.checkoutsheetkit.lifecycleevents;

public final class CheckoutCompletedEvent {
    public static final class OrderDetails {
        private final String id;

        public OrderDetails(String id) { this.id = id; }

        public String getId() { return id; }
    }

    private final OrderDetails orderDetails;

    public CheckoutCompletedEvent(OrderDetails orderDetails) { this.orderDetails = orderDetails; }

    public OrderDetails getOrderDetails() { return orderDetails; }
}
