/*
 * Drops a discount code from the saved discountCodeList preference, matching either code or
 * altCode without regard to case. It then shows the basket loader and asks CartService to update
 * the cart, with BasketResultCallback handling the result.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.service.CartService;

import java.util.HashSet;
import java.util.Set;

public final class DiscountCodeRemover implements View.OnClickListener {
    public final CommonBasketActivity activity;

    public final String code;

    public final String altCode;

    @Override
    public final void onClick(View v) {
        BelritoApplication application = BelritoApplication.instance;
        Set<String> stringSet = application.sharedPreferences.getStringSet("discountCodeList", new HashSet<>());
        String matchedCode = "";
        // If several saved entries match, matchedCode keeps the last one the iteration reaches.
        for (String savedCode : stringSet) {
            if (!savedCode.equalsIgnoreCase(code) && !savedCode.equalsIgnoreCase(altCode)) {
                continue;
            }
            matchedCode = savedCode;
        }
        stringSet.remove(matchedCode);
        // The key is removed and then rewritten with the edited set, each change through a
        // synchronous commit.
        application.sharedPreferences.edit().remove("discountCodeList").commit();
        application.sharedPreferences.edit().putStringSet("discountCodeList", stringSet).commit();
        // The loader stays visible until BasketResultCallback handles the cart update.
        activity.loadingLayout.setVisibility(View.VISIBLE);
        CartService.updateCart(activity.getCurrentActivity(), new BasketResultCallback(activity));
    }

    public DiscountCodeRemover(CommonBasketActivity activity, String code, String altCode) {
        this.activity = activity;
        this.code = code;
        this.altCode = altCode;
    }
}
