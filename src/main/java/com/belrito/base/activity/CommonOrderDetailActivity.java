/*
 * Shows one order passed as the "order" extra: its name becomes the title, and a text block lists
 * the processed date, one line per line item and the total with its currency code. A tracking
 * button and a back button get their listeners here.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrito.R;

import shopify.Storefront;

public class CommonOrderDetailActivity extends BelritoBaseActivity {
    public static int requestCode = 130;
    public Storefront.Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_detail);
        order = (Storefront.Order) getIntent().getSerializableExtra("order");
        setTitle(order.name);
        StringBuilder text = new StringBuilder(order.processedAt + "\n\n");
        // Each item adds one line, so quantity 2 and title Shirt give "2 x Shirt". A blank line
        // then separates the items from the total amount and its currency code.
        for (Storefront.OrderLineItem item : order.lineItems) text.append(item.quantity).append(" x ").append(item.title).append('\n');
        text.append('\n').append(order.totalPrice.amount).append(' ').append(order.totalPrice.currencyCode);
        ((TextView) findViewById(R.id.orderText)).setText(text);
        View trackButton = findViewById(R.id.trackButton);
        // The button is hidden when trackingUrl is null or empty. Its listener still gets the URL
        // either way.
        trackButton.setVisibility(TextUtils.isEmpty(order.trackingUrl) ? View.GONE : View.VISIBLE);
        trackButton.setOnClickListener(new AddressOrderClickListener(this, order.trackingUrl, 1));
        findViewById(R.id.backButton).setOnClickListener(new FilterClickListener(this, 0));
    }
}
