package com.belrito.base.activity;

import android.view.View;

import com.belrito.theme7.activity.Theme7MainActivity;

/**
 * Type 0 expects CommonChooseCurrencyActivity and any other value Theme7MainActivity; both act
 * like the system back key. The constructor accepts any BelritoBaseActivity, so a wrong pairing
 * throws ClassCastException only at click time.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public BackClickListener(BelritoBaseActivity belritoBaseActivity, int type) {
        this.type = type;
        this.target = belritoBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommonChooseCurrencyActivity commonChooseCurrencyActivity = (CommonChooseCurrencyActivity) this.target;
                int currencyRequestCode = CommonChooseCurrencyActivity.requestCode;
                commonChooseCurrencyActivity.onBackPressed();
                return;
            default:
                Theme7MainActivity theme7MainActivity = (Theme7MainActivity) this.target;
                int mainRequestCode = Theme7MainActivity.requestCode;
                theme7MainActivity.onBackPressed();
                return;
        }
    }
}
