/*
 * Turns a finished service call into a UI response, with the branch chosen by the type given at
 * construction. The constructor accepts any BelritoBaseActivity, so type 0 throws
 * ClassCastException on reply unless the target is a CommonBasketActivity.
 */
package com.belrito.base.activity;

import actions.AlertOkAction;
import org.greenrobot.eventbus.EventBus;
import com.belrito.base.service.ResponseListener;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.ErrorOkAction;
import events.UpdateEvent;
import com.belrito.R;

import java.util.Objects;

/**
 * Type 0 reloads the basket screen whatever the outcome. Any other type shows the outcome to the
 * user on a BelritoBaseActivity.
 */
public final class BelritoResultCallback implements ResponseListener {
    public final Object target;
    public final int type;

    public BelritoResultCallback(BelritoBaseActivity belritoBaseActivity, int type) {
        this.type = type;
        this.target = belritoBaseActivity;
    }

    @Override // com.belrito.base.service.ResponseListener
    public final void onResponse(boolean success, Object[] results) {
        switch (this.type) {
            case 0:
                CommonBasketActivity basketActivity = (CommonBasketActivity) this.target;
                int requestCode = CommonBasketActivity.requestCode;
                Objects.requireNonNull(basketActivity);
                // Success and results are both ignored here; runOnUiThread makes the reload run on
                // the basket screen's UI thread whichever thread delivered the reply.
                basketActivity.runOnUiThread(new BasketReloadRunnable(basketActivity));
                return;
            default:
                BelritoBaseActivity baseActivity = (BelritoBaseActivity) this.target;
                // This branch shows dialogs directly on the calling thread, without the
                // runOnUiThread hop used for type 0.
                if (success) {
                    if (results != null && results.length > 0) {
                        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(baseActivity);
                        // A success with results shows the first entry as the message, e.g.
                        // results {"Saved"} shows Saved with an OK button running AlertOkAction
                        // mode 3; a null first entry makes toString throw.
                        String message = results[0].toString();
                        alertDialogHelper.showMessage(message, baseActivity.getString(R.string.button_title_ok), new AlertOkAction(baseActivity, 3), false);
                        return;
                    }
                    // A success with a null or empty array instead posts an UpdateEvent on the
                    // default EventBus before showing the success dialog.
                    EventBus.getDefault().post(new UpdateEvent());
                    new AlertDialogHelper(baseActivity).showSuccess();
                    return;
                }
                // On failure, results[0] carries the message shown to the user, else a generic error.
                String error = results != null && results.length > 0 ? results[0].toString() : baseActivity.getString(R.string.ann_error_has_occured);
                new AlertDialogHelper(baseActivity).showMessage(error, baseActivity.getString(R.string.button_title_ok), new ErrorOkAction(baseActivity), false);
                return;
        }
    }
}
