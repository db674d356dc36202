// Stand-in for the Matomo SDK's TrackHelper and its Order builder (private members called): keeps every order sent.
package org.matomo.sdk.extra;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.matomo.sdk.tools.CurrencyFormatter;

public final class TrackHelper {
    public static final List<Map<String, String>> sent = new ArrayList<>();
    final Map<String, String> base;

    public TrackHelper(Map<String, String> base) {
        this.base = base;
    }

    public static final class Order { // an ecommerce order; amounts in cents
        private final TrackHelper helper;
        private final String orderId;
        private final int grandTotal;
        public EcommerceItems items;
        public Integer shipping;
        public Integer tax;
        public Integer subTotal;

        public Order(TrackHelper helper, String orderId, int grandTotal) {
            this.helper = helper;
            this.orderId = orderId;
            this.grandTotal = grandTotal;
        }

        /**
         * Real Matomo's Order.with takes a Tracker and dispatches the hit; this one takes a
         * Context and only appends the hit to the static sent list.
         */
        public void with(Context context) { // sends the order as a goal-0 ecommerce hit
            Map<String, String> hit = new HashMap<>(helper.base);
            hit.put("idgoal", "0");
            hit.put("ec_id", orderId);
            hit.put("revenue", CurrencyFormatter.priceString(grandTotal));
            if (items != null) hit.put("ec_items", new JSONArray(items.items.values()).toString());
            if (subTotal != null) hit.put("ec_st", CurrencyFormatter.priceString(subTotal));
            if (tax != null) hit.put("ec_tx", CurrencyFormatter.priceString(tax));
            if (shipping != null) hit.put("ec_sh", CurrencyFormatter.priceString(shipping));
            sent.add(hit);
        }
    }
}
