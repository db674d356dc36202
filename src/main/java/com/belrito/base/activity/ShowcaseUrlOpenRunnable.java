/*
 * Runnable that opens a showcase entry through NavigationHelper.navigator for the holder's
 * activity, passing 0 as the last argument in every branch.
 */
package com.belrito.base.activity;

import android.text.TextUtils;

import com.belrito.base.util.NavigationHelper;

public final class ShowcaseUrlOpenRunnable implements Runnable {
    public final CommonShowcaseUrlActivity.ShowcaseUrlCallbackHolder parent;
    public final String url;
    public final String title;

    @Override
    public final void run() {
        CommonShowcaseUrlActivity.ShowcaseUrlCallbackHolder holder = parent;
        String url = this.url;
        String title = this.title;
        CommonShowcaseUrlActivity activity = holder.activity;
        if (activity.inAppNavigation) {
            // With in-app navigation, an empty or null url puts null second and title third. A
            // non-empty url makes the same title-then-url call as the branch without in-app
            // navigation.
            if (TextUtils.isEmpty(url)) {
                NavigationHelper.navigator.open(holder.activity, null, title, 0);
            } else {
                NavigationHelper.navigator.open(holder.activity, title, url, 0);
            }
        } else {
            NavigationHelper.navigator.open(activity, title, url, 0);
        }
    }

    public ShowcaseUrlOpenRunnable(CommonShowcaseUrlActivity.ShowcaseUrlCallbackHolder parent, String url, String title) {
        this.parent = parent;
        this.url = url;
        this.title = title;
    }
}
