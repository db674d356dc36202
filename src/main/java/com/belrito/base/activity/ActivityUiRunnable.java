/*
 * Runnable that performs one small UI step picked by type: 0 hides the basket loader and refreshes
 * the basket, 1 shows the review list's loading view, and 2 answers a confirmation callback with
 * "YES". Any other type treats target as a String and passes it, with the shared receiver, to
 * processText.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.service.ServiceConstants;
import com.belrito.base.util.CommonFunctions;

public final class ActivityUiRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ActivityUiRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                CommonBasketActivity activity = (CommonBasketActivity) this.target;
                activity.loadingLayout.setVisibility(View.GONE);
                activity.refreshBasket();
                return;
            case 1:
                ((CommonReviewListActivity) this.target).loadingView.setVisibility(View.VISIBLE);
                return;
            case 2:
                ((confirmation.ConfirmationCallback) this.target).respond("YES");
                return;
            default:
                String value = (String) this.target;
                CommonFunctions.processText(ServiceConstants.receiver, value);
                return;
        }
    }
}
