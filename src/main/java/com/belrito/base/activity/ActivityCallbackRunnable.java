/*
 * Runnable that finishes one of two asynchronous results, picked by type: 0 treats target as a
 * basket callback, and any other value treats it as the forgot-password screen. For the basket it
 * hides the loading layout. On success it then updates items and summary, recomputes prices and
 * refreshes the list. On failure with exactly two arguments it does the same, but first hands the
 * map in the second argument to the adapter as per-item errors. For the password screen it shows
 * either a success dialog whose OK button goes through a DismissListener, or an error message.
 */
package com.belrito.base.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import java.util.HashMap;
import java.util.Objects;

import dialogs.DismissListener;
import com.belrito.R;

public final class ActivityCallbackRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean success;
    /**
     * Result payload from the service. On the basket failure path, index 1 must be a HashMap; on
     * the password failure path, index 0 is the message string.
     */
    public final Object[] arguments;

    public ActivityCallbackRunnable(Object target, boolean success, Object[] arguments, int type) {
        this.type = type;
        this.target = target;
        this.success = success;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                CommonBasketActivity.BasketCallback target = (CommonBasketActivity.BasketCallback) this.target;
                boolean success = this.success;
                Object[] arguments = this.arguments;
                RelativeLayout layout = target.activity.loadingLayout;
                // The null check lets the callback finish even when no loading layout is bound;
                // the basket updates below do not depend on it.
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                if (success) {
                    CommonBasketActivity.updateItems(target.activity);
                    CommonBasketActivity.updateSummary(target.activity);
                    target.activity.updatePrices();
                    target.activity.refreshBasket();
                } else if (arguments != null && arguments.length == 2) {
                    // Only reached on failure with exactly two arguments; other failures just hide
                    // the loader. Any exception in this block is caught and dropped, for example
                    // when arguments[1] is not a HashMap, so the steps after the throw, such as
                    // refreshBasket, are skipped.
                    try {
                        CommonBasketActivity.updateItems(target.activity);
                        CommonBasketActivity.updateSummary(target.activity);
                        HashMap map = (HashMap) arguments[1];
                        target.activity.basketAdapter.setItemErrors(map);
                        target.activity.updatePrices();
                        target.activity.refreshBasket();
                    } catch (Exception e) {
                    }
                }
                return;
            default:
                CommonForgotPasswordActivity target2 = (CommonForgotPasswordActivity) this.target;
                boolean success2 = this.success;
                Object[] arguments2 = this.arguments;
                int requestCode = CommonForgotPasswordActivity.code;
                Objects.requireNonNull(target2);
                if (success2) {
                    AlertDialogHelper helper = new AlertDialogHelper(target2);
                    DismissListener listener = new DismissListener(target2, 1);
                    BelritoAlertDialogBuilder builder = new BelritoAlertDialogBuilder(target2, BelritoApplication.instance.getResources().getString(R.string.application_alert_message_thank_you).toUpperCase(), BelritoApplication.instance.getResources().getString(R.string.reset_password_alert_message_success), null, null, R.drawable.order_success_icon, -1);
                    helper.alertBuilder = builder;
                    // The dialog is shown before it is styled, so theme, button text, click
                    // listener and visibility are applied to a dialog that is already on screen.
                    builder.show();
                    AlertDialogHelper.applyTheme(helper.alertBuilder, helper.context);
                    AlertDialogHelper.styleButton(helper.context, helper.alertBuilder.getActionButton());
                    helper.alertBuilder.getActionButton().setText(BelritoApplication.instance.getResources().getString(R.string.button_title_ok).toUpperCase());
                    helper.alertBuilder.getActionButton().setOnClickListener(new com.belrito.base.util.DialogClickListener(helper, listener));
                    helper.alertBuilder.getActionButton().setVisibility(View.VISIBLE);
                } else {
                    // Falls back to the generic error string when arguments is null or empty;
                    // otherwise arguments[0] must be a String or the cast throws.
                    new AlertDialogHelper(target2).showMessage((arguments2 == null || arguments2.length <= 0) ? target2.getString(R.string.ann_error_has_occured) : (String) arguments2[0], target2.getString(R.string.button_title_ok).toUpperCase(), null, false);
                }
                return;
        }
    }
}
