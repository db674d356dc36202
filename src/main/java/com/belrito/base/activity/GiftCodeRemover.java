/*
 * Removes from the giftCodeList preference the saved gift code that ends with the applied card's
 * last characters, then reloads the basket.
 */
package com.belrito.base.activity;

import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import shopify.Storefront;

public final class GiftCodeRemover implements View.OnClickListener {
    public final CommonBasketActivity activity;
    public final Storefront.AppliedGiftCard product;

    @Override
    public final void onClick(View view) {
        BelritoApplication application = BelritoApplication.instance;
        String lastCharacters = product.getLastCharacters();
        // With empty last characters the saved list is left alone, but the basket still reloads.
        if (!TextUtils.isEmpty(lastCharacters)) {
            Set<String> stringSet = application.sharedPreferences.getStringSet("giftCodeList", new HashSet<>());
            String matchedCode = "";
            for (String savedCode : stringSet) {
                // Spaces are removed and both sides lowercased in the English locale, so a saved
                // "AB12 CD34" matches last characters "cd34"; the last matching entry wins.
                if (savedCode.toLowerCase(new Locale("en")).replace(" ", "").endsWith(lastCharacters.toLowerCase(new Locale("en")))) {
                    matchedCode = savedCode;
                }
            }
            stringSet.remove(matchedCode);
            application.sharedPreferences.edit().remove("giftCodeList").commit();
            application.sharedPreferences.edit().putStringSet("giftCodeList", stringSet).commit();
        }
        // Reload runs on both paths, after any preference change has been committed.
        activity.reloadBasket();
    }

    public GiftCodeRemover(CommonBasketActivity activity, Storefront.AppliedGiftCard product) {
        this.activity = activity;
        this.product = product;
    }
}
