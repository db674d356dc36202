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
        // Both outcomes reload showcase data; only the follow-up differs: BasketRefreshCallback2
        // on success, ResultCallback2 mode 0 on failure.
        if (success) {
            ShowcaseService.load(commonBasketActivity.context(), new BasketRefreshCallback2(commonBasketActivity));
        } else {
            ShowcaseService.load(commonBasketActivity.context(), new ResultCallback2(commonBasketActivity, 0));
        }
    }
}
