package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrito.R;

import shopify.Storefront;

/** One order (extra `order`): its lines, totals and shipping address; track opens its tracking page. */
public class CommonOrderDetailActivity extends BelritoBaseActivity {
    public static int requestCode = 130;
    public Storefront.Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_detail);
        order = (Storefront.Order) getIntent().getSerializableExtra("order");
        setTitle(order.name);
        StringBuilder text = new StringBuilder(order.processedAt + "\n" + order.financialStatus + " / " + order.fulfillmentStatus + "\n\n");
        for (Storefront.OrderLineItem item : order.lineItems) {
            text.append(item.quantity).append(" x ").append(item.title)
                    .append(item.variantTitle == null ? "" : " - " + item.variantTitle).append("  ").append(money(item.price)).append('\n');
        }
        text.append('\n').append(money(order.subtotalPrice)).append('\n').append(money(order.totalPrice));
        Storefront.MailingAddress a = order.shippingAddress;
        if (a != null) text.append("\n\n").append(a.firstName).append(' ').append(a.lastName).append('\n')
                .append(a.address1).append('\n').append(a.zip).append(' ').append(a.city).append('\n').append(a.country);
        ((TextView) findViewById(R.id.orderText)).setText(text);
        View trackButton = findViewById(R.id.trackButton);
        trackButton.setVisibility(TextUtils.isEmpty(order.trackingUrl) ? View.GONE : View.VISIBLE);
        trackButton.setOnClickListener(new AddressOrderClickListener(this, order.trackingUrl, 1));
        findViewById(R.id.backButton).setOnClickListener(new FilterClickListener(this, 0));
    }

    private static String money(Storefront.MoneyV2 money) {
        return money == null ? "" : money.amount + " " + money.currencyCode;
    }
}
