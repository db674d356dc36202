/*
 * Shows styled alert dialogs for one context through a shared open routine that builds the dialog,
 * shows it, then applies the white rounded theme and the accent-coloured primary button. Each
 * public method picks the title, message, icon, button text, click listeners and cancelability;
 * the builder of the latest dialog is kept in alertBuilder so a method can adjust it right after
 * open returns.
 */
package com.belrito.base.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.activity.AddressOrderClickListener;
import com.belrito.base.activity.DialogActionClickListener;
import com.belrito.base.activity.MultiActionClickListener;
import com.belrito.base.activity.OrderAddressClickListener;
import com.belrito.base.activity.ViewClickListener;

import app.ui.StateListClickListener;

import java.util.Locale;

public final class AlertDialogHelper {
    public final Context context;
    /**
     * Replaced on every open, so only the most recent dialog is reachable through it.
     */
    public BelritoAlertDialogBuilder alertBuilder;

    public AlertDialogHelper(Context context) {
        this.context = context;
    }

    private void open(String title, String message, int icon, String button, View.OnClickListener onButton,
                      String second, View.OnClickListener onSecond, boolean cancelable) {
        alertBuilder = new BelritoAlertDialogBuilder(context, title, message, second, onSecond, icon, Color.WHITE);
        alertBuilder.dialog.setCancelable(cancelable);
        alertBuilder.show();
        // Theming runs after show, so the background and width are applied to the window of the
        // dialog now on screen.
        applyTheme(alertBuilder, context);
        TextView action = alertBuilder.getActionButton();
        action.setText(button);
        styleButton(context, action);
        action.setOnClickListener(onButton);
        // The primary button is always made visible, even when its listener is null.
        action.setVisibility(View.VISIBLE);
    }

    private String ok() {
        // Upper-cased with the device locale, so the label follows local casing rules.
        return context.getString(R.string.button_title_ok).toUpperCase(Locale.getDefault());
    }

    public void showMessage(String message, String button, Runnable onOk, boolean cancelable) {
        open(null, message, 0, button, onOk == null ? null : new AddressOrderClickListener(this, onOk, 3), null, null,
                cancelable);
        // Without an onOk action the button still gets a listener built on the builder, in place
        // of the null passed to open.
        if (onOk == null) alertBuilder.getActionButton().setOnClickListener(new ViewClickListener(alertBuilder, 3));
    }

    public void showAlert(String title, String message, String button, Runnable onOk, boolean cancelable) {
        // A null button text falls back to the upper-cased OK label.
        open(title, message, 0, button == null ? ok() : button, onOk == null ? new DialogActionClickListener(this, 2)
                : new DialogClickListener(this, onOk), null, null, cancelable);
    }

    public void showInfo(String message, String button, Runnable onOk) {
        // Always non-cancelable and shown with the success icon.
        open(null, message, R.drawable.order_success_icon, button == null ? ok() : button,
                new DialogClickListener(this, onOk), null, null, false);
    }

    public void showConfirmation(String title, String message, Runnable onOk, String okText, String cancelText) {
        open(title, message, 0, okText, new OrderAddressClickListener(this, onOk, 2), cancelText,
                new DialogActionClickListener(this, 2), true);
    }

    public void showSuccess() {
        open(context.getString(R.string.application_alert_message_thank_you).toUpperCase(Locale.getDefault()), null,
                R.drawable.order_success_icon, ok(), null, null, null, true);
        // The null listener given to open is replaced with one built on the builder.
        alertBuilder.getActionButton().setOnClickListener(new MultiActionClickListener(alertBuilder, 2));
    }

    public void showMessageWithAction(String message, String button, Runnable onButton, boolean cancelable,
                                      String secondButton, Runnable onSecond) {
        open(null, message, 0, button, new StateListClickListener(this, onButton, 1), secondButton,
                new DialogClickListener(this, onSecond), cancelable);
    }

    public static void applyTheme(BelritoAlertDialogBuilder builder, Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Eight density-independent pixels; at density 3.0 the corner radius is 24 pixels.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        builder.dialog.getWindow().setBackgroundDrawable(background);
        builder.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.titleView.setTypeface(FontUtils.getTypeface(context, CommonFunctions.getFont(context, "MEDIUM")));
    }

    public static void styleButton(Context context, View button) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(CommonFunctions.getAccentColor());
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        button.setBackground(background);
        // Only a TextView gets white text; other views keep their own colours.
        if (button instanceof TextView) ((TextView) button).setTextColor(Color.WHITE);
    }
}
