/*
 * Reacts to a basket payment reply by reloading showcase data through ShowcaseService with the
 * basket activity's context. The reply's results are never read; only its success flag picks which
 * callback handles the reload.
 */
package com.belrito.base.activity;

import com.belrito.base.service.ResponseListener;
import com.belrito.base.service.ShowcaseService;

public final class BasketPaymentCallback implements ResponseListener {
    public final CommonBasketActivity activity;

    public BasketPaymentCallback(CommonBasketActivity commonBasketActivity) {
        this.activity = commonBasketActivity;
    }

    @Override // com.belrito.base.service.ResponseListener
    public final void onResponse(boolean success, Object[] results) {
        CommonBasketActivity commonBasketActivity = this.activity;
        int requestCode = CommonBasketActivity.requestCode;
        // Both outcomes reload showcase data; only the follow-up differs: BasketRedrawOrAlertCallback
        // on success, BasketOrBlogResultCallback mode 0 on failure.
        if (success) {
            ShowcaseService.load(commonBasketActivity.context(), new BasketRedrawOrAlertCallback(commonBasketActivity));
        } else {
            ShowcaseService.load(commonBasketActivity.context(), new BasketOrBlogResultCallback(commonBasketActivity, 0));
        }
    }
}
