/*
 * One click listener that dispatches on type over five kinds of target, each cast from the untyped
 * target field at click time. The caller must pair each type with the matching object, or the cast
 * fails only when the view is clicked.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.base.util.AppSettings;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme7.activity.Theme7MainActivity;

import io.realm.Realm;

import java.util.Objects;

/**
 * Click handler whose type picks the target class: 0 is the currency chooser, 1 policy info, 2 web
 * checkout, 3 the video player and any other Theme7MainActivity.
 */
public final class ActivityNavClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActivityNavClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CommonChooseLanguageAndCurrencyActivity target = (CommonChooseLanguageAndCurrencyActivity) this.target;
                int code = CommonChooseLanguageAndCurrencyActivity.code;
                target.selectCurrency();
                return;
            case 1:
                CommonPolicyInfoActivity target1 = (CommonPolicyInfoActivity) this.target;
                int code1 = CommonPolicyInfoActivity.code;
                target1.finish();
                return;
            case 2:
                CommonWebCheckoutActivity target2 = (CommonWebCheckoutActivity) this.target;
                int code2 = CommonWebCheckoutActivity.code;
                Objects.requireNonNull(target2);
                // Opens the activity class of the configured home screen. The extra is "review"
                // when a pending review exists in the default Realm and "order" otherwise.
                // Checkout is then finished, so back does not return to it.
                Intent intent = new Intent(target2, CommonFunctions.getActivityClass(CommonFunctions.getHomeScreen(), true));
                intent.putExtra("from", AppSettings.findPendingReview(Realm.getDefaultInstance()) != null ? "review" : "order");
                target2.startActivity(intent);
                target2.finish();
                return;
            case 3:
                com.google.android.exoplayer2.ExoPlayer target3 = (com.google.android.exoplayer2.ExoPlayer) this.target;
                // Jumps 10000 ms forward from the current position; at 25000 ms it seeks to 35000
                // ms.
                target3.seekTo(target3.getCurrentPosition() + 10000);
                return;
            default:
                Theme7MainActivity target4 = (Theme7MainActivity) this.target;
                int code3 = Theme7MainActivity.requestCode;
                Objects.requireNonNull(target4);
                CommonFunctions.handleHeaderClick(target4);
                return;
        }
    }
}
