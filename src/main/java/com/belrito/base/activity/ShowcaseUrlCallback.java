/*
 * One object serves three callback interfaces, and each method casts the shared target to a
 * different type: CommonShowcaseUrlActivity for web view scrolls, Theme7CategoryFragment for
 * category results, and gu for the last. Each instance works only through the interface that
 * matches its target.
 */
package com.belrito.base.activity;

import android.os.Handler;
import android.os.Looper;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import category.CategoryResultRunnable;
import com.belrito.base.util.ResultHolder;
import com.belrito.base.view.ObservableWebView;
import com.belrito.theme7.fragment.Theme7CategoryFragment;
import com.uxcam.internals.gu;

import java.util.List;
import java.util.Objects;

public final class ShowcaseUrlCallback implements ObservableWebView.OnScrollChangedCallback, ResultHolder, gu.ab_2 {
    public final Object target;

    public ShowcaseUrlCallback(Object obj) {
        this.target = obj;
    }

    @Override // com.belrito.base.view.ObservableWebView.OnScrollChangedCallback
    public final void onScroll(int left, int top, int oldLeft, int oldTop) {
        CommonShowcaseUrlActivity commonShowcaseUrlActivity = (CommonShowcaseUrlActivity) this.target;
        // Scrolling down (top 300 after oldTop 200) hides a bar that is not GONE (8) when no hide
        // is running. Scrolling up shows it only if it is not VISIBLE (0) and the web view has
        // back or forward history. During a hide the bar is still VISIBLE, so an upward scroll
        // does nothing.
        if (commonShowcaseUrlActivity.isHidingBottomBar || top <= oldTop || commonShowcaseUrlActivity.bottomBar.getVisibility() == 8) {
            if (oldTop <= top || commonShowcaseUrlActivity.bottomBar.getVisibility() == 0 || (!commonShowcaseUrlActivity.webView.canGoBack() && !commonShowcaseUrlActivity.webView.canGoForward())) {
                return;
            }
            commonShowcaseUrlActivity.showBottomBar();
            return;
        }
        // The flag blocks a second hide until ShowcaseUrlTransitionListener sets the bar GONE and
        // clears it.
        commonShowcaseUrlActivity.isHidingBottomBar = true;
        YoYo.AnimationComposer builder = YoYo.with(Techniques.SlideOutDown);
        builder.duration = commonShowcaseUrlActivity.animationDuration;
        ShowcaseUrlTransitionListener showcaseUrlTransitionListener = new ShowcaseUrlTransitionListener(commonShowcaseUrlActivity);
        builder.callbacks.add(showcaseUrlTransitionListener);
        builder.playOn(commonShowcaseUrlActivity.bottomBar);
    }

    @Override // com.belrito.base.util.ResultHolder
    public final void onResult(List firstList, String text, Integer number, Boolean flag, List secondList, int index) {
        Theme7CategoryFragment theme7CategoryFragment = (Theme7CategoryFragment) this.target;
        String changedProductId = Theme7CategoryFragment.changedProductId;
        Objects.requireNonNull(theme7CategoryFragment);
        // The result is posted to the main looper; the second list goes before the first, and
        // number and index are not used.
        new Handler(Looper.getMainLooper()).post(new CategoryResultRunnable(theme7CategoryFragment, secondList, firstList, flag, text));
    }

    @Override // com.uxcam.internals.gu.ab_2
    public final void a(String text) {
        gu.b((gu) this.target, text);
    }
}
