/*
 * Runnable that finishes the forgot-password activity it holds, so closing that screen can be
 * posted or passed wherever a Runnable is expected.
 */
package dialogs;

import com.belrito.base.activity.CommonForgotPasswordActivity;

public final class DismissListener implements Runnable {
    public final CommonForgotPasswordActivity activity;

    public DismissListener(CommonForgotPasswordActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
