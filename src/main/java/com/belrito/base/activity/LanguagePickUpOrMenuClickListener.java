package com.belrito.base.activity;

import android.view.Gravity;
import android.view.View;

import com.belrito.base.util.EventTracker;
import com.belrito.theme7.activity.Theme7MainActivity;

/**
 * Click handler whose type picks the target class: 0 is the language chooser, 1 the pick-up page
 * and any other Theme7MainActivity.
 */
public final class LanguagePickUpOrMenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public LanguagePickUpOrMenuClickListener(BelritoBaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CommonChooseLanguageAndCurrencyActivity target = (CommonChooseLanguageAndCurrencyActivity) this.target;
                int code = CommonChooseLanguageAndCurrencyActivity.code;
                target.selectLanguage();
                return;
            case 1:
                // Clicks the third button in the shipping address section of the checkout page.
                ((CommonPickUpActivity) this.target).webView.loadUrl("javascript:document.querySelector('body > div > div > div > main > div.step > form > div.step__sections > div.section.section--shipping-address > div.section__content > div > ul > li:nth-child(3) > button').click()");
                return;
            // Opens the drawer at the start edge in the current layout direction, then logs a menu
            // event on every click.
            default:
                ((Theme7MainActivity) this.target).drawerLayout.openDrawer(Gravity.START);
                EventTracker.getInstance().logEvent(EventTracker.MenuEvent.MENU.toString());
                return;
        }
    }
}
