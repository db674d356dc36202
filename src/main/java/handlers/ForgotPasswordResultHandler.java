/*
 * Passes a service response, its success flag and any extra arguments, to an
 * ActivityCallbackRunnable of kind 1 run on the forgot-password activity's UI thread.
 * runOnUiThread runs it at once if the caller is already on that thread.
 */
package handlers;

import com.belrito.base.activity.ActivityCallbackRunnable;
import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.service.ResponseListener;

public final class ForgotPasswordResultHandler implements ResponseListener {
    public final CommonForgotPasswordActivity activity;

    public ForgotPasswordResultHandler(CommonForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean success, Object... args) {
        activity.runOnUiThread(new ActivityCallbackRunnable(activity, success, args, 1));
    }
}
