/*
 * Handles the result of looking up a link's id. On the UI thread it dismisses the progress dialog,
 * then either opens the matching screen or falls back to loading the original url in the web view.
 * Subclasses change only the target screen by overriding open.
 */
package com.belrito.base.util;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belrito.base.service.ResponseListener;
import com.belrito.base.view.ObservableWebView;

import java.util.ArrayList;

public class ProductFetchCallback implements ResponseListener {
    public final FragmentActivity activity;
    public final ProgressDialog dialog;
    public final boolean finishAfter;
    public final ArrayList<String> pendingUrls;
    public final String url;
    public final ObservableWebView webView;

    public ProductFetchCallback(FragmentActivity activity, ProgressDialog dialog, String handle, boolean finishAfter,
                                ArrayList<String> pendingUrls, String url, ObservableWebView webView) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishAfter = finishAfter;
        this.pendingUrls = pendingUrls;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void onResponse(boolean success, Object... args) {
        // The response may arrive on a worker thread, such as the one inBackground uses, so all UI
        // work is posted to the UI thread.
        activity.runOnUiThread(() -> {
            dialog.dismiss();
            // Success needs a non-null first argument, which is cast to String; anything else
            // takes the fallback.
            if (success && args.length > 0 && args[0] != null) {
                activity.startActivity(open((String) args[0]));
                if (finishAfter) activity.finish();
            } else if (webView != null) {
                // Adds the url to the shared pendingUrls list before loading it; with no web view,
                // a failure only closes the dialog.
                pendingUrls.add(url);
                webView.loadUrl(url);
            }
        });
    }

    /**
     * By default opens the themed product detail screen with the id as "productId".
     */
    protected Intent open(String id) {
        return new Intent(activity, CommonFunctions.getActivityClass("productDetail", true)).putExtra("productId", id);
    }
}
