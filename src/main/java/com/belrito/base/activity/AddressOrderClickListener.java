/*
 * Routes a click to one of four actions picked by kind, casting target and data to the types that
 * kind expects. Kind 0 opens the checkout screen to edit a mailing address, kind 1 logs order
 * tracking and opens the tracking screen, and kind 2 hands an order to the order adapter. Any
 * other kind dismisses a dialog and runs a task half a second later.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.EventTracker;

import shopify.Storefront;

public final class AddressOrderClickListener implements View.OnClickListener {
    public final Object target;
    public final Object data;
    /**
     * Selects the branch in onClick; target and data must be the types that branch casts to, or
     * the cast throws ClassCastException.
     */
    public final int kind;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    CommonChooseAdressActivity.AddressAdapter adapter = (CommonChooseAdressActivity.AddressAdapter) target;
                    Storefront.MailingAddress address = (Storefront.MailingAddress) data;
                    // Resolves the checkout activity class through CommonFunctions; the intent
                    // carries the address and marks the launch as an address edit.
                    Class activityClass = CommonFunctions.getActivityClass("checkout", false);
                    Intent intent = new Intent(adapter.activity, activityClass).putExtra("address", address).putExtra("from", "addressEdit");
                    String from = adapter.activity.from;
                    // Only launches from the account screen are logged and flagged with
                    // fromAccount; a null from takes the plain path.
                    if (from != null && from.equals("MY_ACCOUNT")) {
                        EventTracker.getInstance().logEvent("address_edit", null);
                        intent.putExtra("fromAccount", true);
                    }
                    adapter.activity.startActivity(intent);
                    return;
                }
            case 1:
                {
                    CommonOrderDetailActivity activity = (CommonOrderDetailActivity) target;
                    String trackingUrl = (String) data;
                    // Tracking is logged before the screen opens, with both the order and the URL
                    // passed on in the intent.
                    EventTracker.getInstance().trackOrderTracking(activity.order, trackingUrl);
                    Intent intent = new Intent(activity, CommonOrderTrackInfoActivity.class);
                    intent.putExtra("trackingUrl", trackingUrl);
                    activity.startActivity(intent);
                    return;
                }
            case 2:
                ((OrderShopifyAdapter) target).onOrderClick((Storefront.Order) data);
                return;
            default:
                {
                    AlertDialogHelper helper = (AlertDialogHelper) target;
                    Runnable action = (Runnable) data;
                    helper.alertBuilder.dialog.dismiss();
                    // The action runs 500 ms after the dismissal, on a Handler bound to the
                    // calling thread's looper.
                    new Handler().postDelayed(action, 500L);
                    return;
                }
        }
    }

    public AddressOrderClickListener(Object callbackTarget, Object payload, int type) {
        this.kind = type;
        this.target = callbackTarget;
        this.data = payload;
    }
}
