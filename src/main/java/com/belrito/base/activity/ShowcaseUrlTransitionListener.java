/*
 * Completes the bottom-bar hide that ShowcaseUrlCallback starts on scroll. At animation end the
 * bar becomes GONE and isHidingBottomBar is cleared, so later scrolls can hide or show it again;
 * the start and cancel overrides do nothing.
 */
package com.belrito.base.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowcaseUrlTransitionListener extends AnimatorListenerAdapter {
    public final CommonShowcaseUrlActivity activity;

    public ShowcaseUrlTransitionListener(CommonShowcaseUrlActivity commonShowcaseUrlActivity) {
        this.activity = commonShowcaseUrlActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.bottomBar.setVisibility(View.GONE);
        this.activity.isHidingBottomBar = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
