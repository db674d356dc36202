/*
 * Reuses ProductFetchCallback's response handling for collection links and changes only the screen
 * opened on success: the fetched id goes to the category screen as "categoryId" instead of to
 * product detail.
 */
package com.belrito.base.util;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belrito.base.view.ObservableWebView;

import java.util.ArrayList;

public final class CollectionFetchCallback extends ProductFetchCallback {

    public CollectionFetchCallback(FragmentActivity activity, ProgressDialog dialog, String handle, boolean finishAfter,
                                   ArrayList<String> pendingUrls, String url, ObservableWebView webView) {
        super(activity, dialog, handle, finishAfter, pendingUrls, url, webView);
    }

    /**
     * The inherited onResponse calls this with the first response argument when the lookup
     * succeeds.
     */
    @Override
    protected Intent open(String id) {
        return new Intent(activity, CommonFunctions.getActivityClass("category", false)).putExtra("categoryId", id);
    }
}
