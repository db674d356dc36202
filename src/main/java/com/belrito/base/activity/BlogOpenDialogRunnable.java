/*
 * Finishes a blog lookup that ran behind a dialog: it closes the dialog and, if the lookup
 * returned a blog, opens CommonBlogActivity for it.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.Objects;

public final class BlogOpenDialogRunnable implements Runnable {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final Object[] results;
    public final boolean success;

    public BlogOpenDialogRunnable(BelritoBaseActivity belritoBaseActivity, AlertDialog alertDialog, boolean success, Object[] results) {
        this.activity = belritoBaseActivity;
        this.dialog = alertDialog;
        this.success = success;
        this.results = results;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BelritoBaseActivity belritoBaseActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        boolean isSuccess = this.success;
        Object[] blogResults = this.results;
        int requestCode = BelritoBaseActivity.requestCode;
        Objects.requireNonNull(belritoBaseActivity);
        // The dialog is dismissed before any check, so it also closes on failure and on short
        // results.
        alertDialog.dismiss();
        // Two entries are required: {"42", "News"} opens the blog with blogId 42 and blogName
        // News, a one-entry array only closes the dialog, and non-String entries make the casts
        // throw.
        if (!isSuccess || blogResults == null || blogResults.length <= 1) {
            return;
        }
        Intent intent = new Intent(belritoBaseActivity, (Class<?>) CommonBlogActivity.class);
        intent.putExtra("blogId", (String) blogResults[0]);
        intent.putExtra("blogName", (String) blogResults[1]);
        belritoBaseActivity.startActivity(intent);
    }
}
