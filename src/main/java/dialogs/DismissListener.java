package dialogs;

import com.belrito.base.activity.CommonForgotPasswordActivity;

/** Run after the password-reset thank-you dialog is dismissed: closes the reset screen. */
public final class DismissListener implements Runnable {
    public final CommonForgotPasswordActivity activity;
    public final int kind;

    public DismissListener(CommonForgotPasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
