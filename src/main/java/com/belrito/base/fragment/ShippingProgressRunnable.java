/*
 * Holds a CommonShippingFragment so the change can be run as a posted task; that fragment's
 * useAddress and showLoginDialog hide the same progress overlay again.
 */
package com.belrito.base.fragment;

import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.util.CommonFunctions;

/** Hides the keyboard and shows the checkout progress while the shipping step runs. */
public final class ShippingProgressRunnable implements Runnable {
    public final CommonShippingFragment fragment;

    public ShippingProgressRunnable(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The activity is read at run time rather than at construction, and it must be a
        // CommonCheckoutActivity.
        CommonCheckoutActivity activity = (CommonCheckoutActivity) fragment.getActivity();
        CommonFunctions.hideKeyboard(activity);
        activity.progressLayout.setVisibility(View.VISIBLE);
    }
}
