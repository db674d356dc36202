package com.belrito.base.activity;

import android.app.Activity;
import android.view.View;

import com.belrito.R;
import com.belrito.base.util.AlertDialogHelper;

/**
 * Applies a request's result on the UI thread; a failure shows results[0] (a String) or the
 * generic error. Mode 0: target is the basket screen, redrawn from the cart on success. Mode 1:
 * target is the address list's adapter and results[0] the deleted address, which leaves the list.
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
        switch (mode) {
            case 0: {
                CommonBasketActivity activity = (CommonBasketActivity) target;
                // The loading overlay goes away whatever the outcome.
                if (activity.loadingLayout != null) {
                    activity.loadingLayout.setVisibility(View.GONE);
                }
                if (success) {
                    activity.refreshBasket();
                } else {
                    alert(activity);
                }
                return;
            }
            default: {
                CommonChooseAdressActivity.AddressAdapter adapter = (CommonChooseAdressActivity.AddressAdapter) target;
                adapter.activity.loadingView.setVisibility(View.GONE);
                if (!success) {
                    alert(adapter.activity);
                    return;
                }
                adapter.addresses.remove(results[0]);
                adapter.notifyDataSetChanged();
                // The last address gone, the empty state shows.
                if (adapter.addresses.isEmpty()) {
                    new AddressSetupRunnable(adapter.activity).run();
                }
            }
        }
    }

    private void alert(Activity activity) {
        String message = results != null && results.length > 0 && results[0] instanceof String
                ? (String) results[0] : activity.getString(R.string.ann_error_has_occured);
        new AlertDialogHelper(activity).showMessage(message, activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
