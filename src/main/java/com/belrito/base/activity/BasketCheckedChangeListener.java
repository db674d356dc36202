/*
 * Turns a checkout option on or off for the basket shown by CommonBasketActivity whenever the
 * bound compound button changes, sending the activity's basketId to Integration with a callback
 * for the reply.
 */
package com.belrito.base.activity;

import android.widget.CompoundButton;

import com.belrito.base.model.Integration;

public final class BasketCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CommonBasketActivity activity;

    public BasketCheckedChangeListener(CommonBasketActivity commonBasketActivity) {
        this.activity = commonBasketActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CommonBasketActivity commonBasketActivity = this.activity;
        // The listener also fires when the checked state is changed from code with setChecked, so
        // that triggers the same server call.
        if (isChecked) {
            // Enabling reports through BelritoResultCallback type 0, which reloads the basket;
            // disabling reports through BasketRefreshCallback.
            Integration.enableCheckoutOption(commonBasketActivity.basketId, new BelritoResultCallback(commonBasketActivity, 0));
        } else {
            Integration.disableCheckoutOption(commonBasketActivity.basketId, new BasketRefreshCallback(commonBasketActivity));
        }
    }
}
