/*
 * Response listener for showcase fetches that sends each result to the UI thread of the holder's
 * activity as a ShowcaseAlertRunnable. It passes itself, so the runnable can reach the activity.
 */
package com.belrito.base.activity;

import androidx.annotation.Nullable;

import com.belrito.base.service.ResponseListener;

public class ShowcaseResultListener implements ResponseListener {
    public final CommonShowcaseUrlActivity.ShowcaseUrlCallbackHolder parent;

    public ShowcaseResultListener(CommonShowcaseUrlActivity.ShowcaseUrlCallbackHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(boolean success, @Nullable Object... arguments) {
        parent.activity.runOnUiThread(new ShowcaseAlertRunnable(this, success, arguments));
    }
}
