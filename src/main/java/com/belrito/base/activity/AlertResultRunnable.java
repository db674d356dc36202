/*
 * Applies a finished request to the screen on the UI thread. Each mode first hides its loading
 * view, then redraws, alerts, or removes the deleted address and drops it as the selected address.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;

import shopify.Storefront;

/**
 * A request's result on the UI thread; a failure shows results[0] (a String) or the generic error.
 * Mode 0: target is the basket, redrawn on success. Mode 1: target is the address list's adapter
 * and results[0] the deleted address.
 */
public final class AlertResultRunnable implements Runnable {
    public final Object target;
    public final boolean success;
    public final Object[] results;
    public final int mode;

    public AlertResultRunnable(Object target, boolean success, Object[] results, int mode) {
        this.target = target;
        this.success = success;
        this.results = results;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Every mode other than 0 takes the address path, not only 1.
        switch (mode) {
            case 0: {
                CommonBasketActivity activity = (CommonBasketActivity) target;
                activity.loadingLayout.setVisibility(View.GONE);
                if (success) activity.refreshBasket();
                else alert(activity);
                return;
            }
            default: {
                CommonChooseAdressActivity.AddressAdapter adapter = (CommonChooseAdressActivity.AddressAdapter) target;
                adapter.activity.loadingView.setVisibility(View.GONE);
                if (!success) {
                    alert(adapter.activity);
                    return;
                }
                // Removes by equals, so results[0] must equal an entry of the list for a row to
                // disappear.
                adapter.addresses.remove(results[0]);
                // When the deleted address was the selected one, both the screen's selection and
                // the app-wide selectedAddress are cleared, so neither keeps pointing at it.
                if (((Storefront.MailingAddress) results[0]).getId().equals(adapter.activity.selectedAddressId)) {
                    adapter.activity.selectedAddress = BelritoApplication.instance.selectedAddress = null;
                    adapter.activity.selectedAddressId = null;
                }
                adapter.notifyDataSetChanged();
                // Deleting the last address falls back to the empty-list setup, the same step
                // ChooseAddressRunnable takes for an empty list.
                if (adapter.addresses.isEmpty()) new AddressSetupRunnable(adapter.activity).run();
            }
        }
    }

    private void alert(BelritoBaseActivity activity) {
        // results[0] is used only when it is a String. Null, empty arrays and other types show the
        // generic error; for example, a failed delete whose results[0] is an address shows the
        // generic text.
        activity.showMessage(results != null && results.length > 0 && results[0] instanceof String
                ? (String) results[0] : activity.getString(R.string.ann_error_has_occured));
    }
}
