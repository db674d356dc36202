/*
 * Click handler for two screens, chosen by the type given at construction: type 0 reloads the scan
 * screen's preview, any other type toggles the favorite flag of the product on the Theme7 product
 * detail screen.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.util.EventTracker;
import com.belrito.base.util.AppSettings;
import com.belrito.base.view.ShopneyFavoriteView;
import com.belrito.theme7.activity.Theme7ProductDetailActivity;
import com.belrito.theme7.fragment.Theme7CategoryFragment;

import java.util.Objects;

public final class ScanOrFavoriteClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ScanOrFavoriteClickListener(BelritoBaseActivity belritoBaseActivity, int type) {
        this.type = type;
        this.target = belritoBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ScanActivity scanActivity = (ScanActivity) this.target;
                // The token comes from the scan activity's preferences under previewAccessToken,
                // with an empty string when none is stored.
                scanActivity.loadPreview(scanActivity.preferences.getString("previewAccessToken", ""));
                return;
            default:
                Theme7ProductDetailActivity theme7ProductDetailActivity = (Theme7ProductDetailActivity) this.target;
                int requestCode = Theme7ProductDetailActivity.requestCode;
                Objects.requireNonNull(theme7ProductDetailActivity);
                // The product flag is inverted through AppSettings, while the favorite view below
                // flips its own activated state, so the two stay in step only if they agreed
                // before the click.
                AppSettings.setFavorite(io.realm.Realm.getDefaultInstance(), theme7ProductDetailActivity.product, !theme7ProductDetailActivity.product.isFavorite());
                EventTracker.getInstance().trackFavoriteChange(theme7ProductDetailActivity.product);
                ShopneyFavoriteView shopneyFavoriteView = theme7ProductDetailActivity.favoriteView;
                shopneyFavoriteView.setActivated(!shopneyFavoriteView.isActivated());
                shopneyFavoriteView.updateIcon();
                Theme7CategoryFragment.changedProductId = theme7ProductDetailActivity.productId;
                return;
        }
    }
}
