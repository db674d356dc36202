package com.belrito.base.activity;

import animator.Animation;
import animator.AnimationListener;

public class ShowcaseUrlTransitionListener implements AnimationListener {
    public final CommonShowcaseUrlActivity activity;

    public ShowcaseUrlTransitionListener(CommonShowcaseUrlActivity commonShowcaseUrlActivity) {
        this.activity = commonShowcaseUrlActivity;
    }

    @Override // animator.ViewAnimation.Listener
    public void onAnimationEnd(Animation animation) {
        // Once the slide-out ends, the bar is set GONE and the flag cleared, so a later downward
        // scroll can hide it again.
        this.activity.bottomBar.setVisibility(8);
        this.activity.isHidingBottomBar = false;
    }

    @Override // animator.ViewAnimation.Listener
    public void onAnimationStart(Animation animation) {
    }

    @Override // animator.ViewAnimation.Listener
    public void onAnimationCancel(Animation animation) {
    }
}
