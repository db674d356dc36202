package com.belrito.base.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert: optional icon and title, a message, an action button and an optional second
 * button (shown when secondText is given). The action button's text and click are set by the caller.
 */
public class BelritoAlertDialogBuilder {
    public final Dialog dialog;
    public final TextView titleView;
    public final TextView messageView;
    private final Button actionButton;
    public final Button secondButton;

    public BelritoAlertDialogBuilder(Context context, String title, String message, String secondText,
                                     View.OnClickListener onSecond, int iconRes, int buttonTextColor) {
        dialog = new Dialog(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            root.addView(icon);
        }
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        root.addView(messageView);
        actionButton = new Button(context);
        actionButton.setTextColor(buttonTextColor);
        actionButton.setVisibility(View.GONE);
        root.addView(actionButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        secondButton = new Button(context);
        secondButton.setText(secondText);
        secondButton.setOnClickListener(onSecond);
        secondButton.setVisibility(secondText == null ? View.GONE : View.VISIBLE);
        root.addView(secondButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public Button getActionButton() {
        return actionButton;
    }
}
