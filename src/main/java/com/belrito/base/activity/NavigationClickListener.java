/*
 * Back and close actions for several screens, picked by type: 0 and 1 call onBackPressed, 2 steps
 * the checkout web view back, 3 finishes the message screen, and any other type rewinds an
 * ExoPlayer.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.activity.chat.MessageScreenActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CommonChooseLanguageAndCurrencyActivity target = (CommonChooseLanguageAndCurrencyActivity) this.target;
                int code = CommonChooseLanguageAndCurrencyActivity.code;
                target.onBackPressed();
                return;
            case 1:
                CommonPreviewLoginActivity target1 = (CommonPreviewLoginActivity) this.target;
                int code1 = CommonPreviewLoginActivity.code;
                target1.onBackPressed();
                return;
            case 2:
                CommonWebCheckoutActivity target2 = (CommonWebCheckoutActivity) this.target;
                // When the web view has no history, the click does nothing and the checkout screen
                // stays open.
                if (target2.webView.canGoBack()) {
                    target2.webView.goBack();
                }
                return;
            case 3:
                MessageScreenActivity target3 = (MessageScreenActivity) this.target;
                int code2 = MessageScreenActivity.code;
                target3.finish();
                return;
            default:
                com.google.android.exoplayer2.ExoPlayer target4 = (com.google.android.exoplayer2.ExoPlayer) this.target;
                // Seeks 10000 ms back from the current position. At 4000 ms the requested position
                // is -6000, which is passed to the player as is.
                target4.seekTo(target4.getCurrentPosition() - 10000);
                return;
        }
    }
}
