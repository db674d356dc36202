/*
 * Click listener for dialog buttons: it closes the dialog held by the helper's alert builder, then
 * runs an optional follow-up action.
 */
package com.belrito.base.util;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final AlertDialogHelper helper;
    public final Runnable action;

    public DialogClickListener(AlertDialogHelper helper, Runnable action) {
        this.helper = helper;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, so the action runs with the dialog already closed; a null action only
        // closes it.
        helper.alertBuilder.dialog.dismiss();
        if (action != null) action.run();
    }
}
