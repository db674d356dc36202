/*
 * Routes a click to one of three actions picked by kind. Kind 0 deletes a mailing address through
 * the address adapter, kind 1 hands an order to the order adapter, and any other kind dismisses a
 * dialog and runs a task half a second later.
 */
package com.belrito.base.activity;

import android.os.Handler;
import android.view.View;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.util.AlertDialogHelper;

import shopify.Storefront;

public final class OrderAddressClickListener implements View.OnClickListener {
    public final Object target;

    public final Object data;

    /**
     * Selects the branch in onClick; target and data must be the types that branch casts to.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    CommonChooseAdressActivity.AddressAdapter adapter = (CommonChooseAdressActivity.AddressAdapter) this.target;
                    Storefront.MailingAddress address = (Storefront.MailingAddress) this.data;
                    // The deletion runs as AddressDeleteRunnable posted to the UI thread of the
                    // adapter's activity.
                    adapter.activity.runOnUiThread(new AddressDeleteRunnable(adapter, address));
                    return;
                }
            case 1:
                ((OrderShopifyAdapter) this.target).onOrderClick((Storefront.Order) this.data);
                return;
            default:
                {
                    AlertDialogHelper helper = (AlertDialogHelper) this.target;
                    Runnable action = (Runnable) this.data;
                    helper.alertBuilder.dialog.dismiss();
                    // The action runs 500 ms after the dismissal, on a Handler bound to the
                    // calling thread's looper.
                    new Handler().postDelayed(action, 500L);
                    return;
                }
        }
    }

    public OrderAddressClickListener(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }
}
