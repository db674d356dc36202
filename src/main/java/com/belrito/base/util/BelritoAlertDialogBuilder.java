/*
 * Builds a plain Android Dialog in code. It is a padded vertical column holding an optional icon,
 * a title, a message, an action button and a second button. Text views and buttons all go through
 * one helper that hides them when their text is empty, so callers leave a part out by passing null
 * or "". The action button starts without text and is handed out through getActionButton for the
 * caller to fill in and wire up, and show() displays the finished dialog.
 */
package com.belrito.base.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BelritoAlertDialogBuilder {
    public final Dialog dialog;
    public final TextView titleView;
    private final Button actionButton;

    public BelritoAlertDialogBuilder(Context context, String title, String message, String secondText,
                                     View.OnClickListener onSecond, int iconRes, int buttonTextColor) {
        dialog = new Dialog(context);
        // Converts 16dp to pixels; for example, a density of 2.0 gives 32px of padding on every
        // side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            root.addView(icon);
        }
        titleView = add(root, new TextView(context), title);
        add(root, new TextView(context), message);
        // With null text the helper sets this button to GONE, so a caller must set both its text
        // and its visibility before it appears.
        actionButton = add(root, new Button(context), null);
        actionButton.setTextColor(buttonTextColor);
        // The listener is attached even when secondText is empty and the button is hidden.
        add(root, new Button(context), secondText).setOnClickListener(onSecond);
        dialog.setContentView(root);
    }

    private static <T extends TextView> T add(LinearLayout root, T view, String text) {
        view.setText(text);
        // Null or empty text gives GONE rather than INVISIBLE, so the view takes no space in the
        // column.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        root.addView(view);
        return view;
    }

    public void show() {
        dialog.show();
    }

    public Button getActionButton() {
        return actionButton;
    }
}
