/*
 * Click listener that passes the order note screen's back button to the activity's onBackPressed,
 * so it takes the same path as the system back key.
 */
package com.belrito.base.activity;

import android.view.View;

public final class OrderNoteBackClickListener implements View.OnClickListener {
    public final CommonOrderNoteActivity activity;

    public OrderNoteBackClickListener(CommonOrderNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommonOrderNoteActivity activity = this.activity;
        int code = CommonOrderNoteActivity.code;
        activity.onBackPressed();
    }
}
