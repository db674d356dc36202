/*
 * Dismisses a dialog and, if shouldOpen is set, opens the blog article detail screen for the
 * article id in args[0], started from the activity's current activity.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;

public final class BlogArticleOpener implements Runnable {
    public final BelritoBaseActivity activity;

    public final AlertDialog dialog;

    public final boolean shouldOpen;

    public final Object[] args;

    @Override
    public final void run() {
        dialog.dismiss();
        // args is read only here, so when shouldOpen is true args[0] must be a String.
        if (shouldOpen) {
            Intent intent = new Intent(activity.getCurrentActivity(), BlogArticleDetailActivity.class);
            intent.putExtra("articleId", (String) args[0]);
            activity.getCurrentActivity().startActivity(intent);
        }
    }

    public BlogArticleOpener(BelritoBaseActivity activity, AlertDialog dialog, boolean shouldOpen, Object[] args) {
        this.activity = activity;
        this.dialog = dialog;
        this.shouldOpen = shouldOpen;
        this.args = args;
    }
}
