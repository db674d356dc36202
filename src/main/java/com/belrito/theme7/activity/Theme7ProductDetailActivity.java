/*
 * Product detail screen with its own layout that adds favorite, share and chat buttons on top of
 * the base product screen.
 */
package com.belrito.theme7.activity;

import com.belrito.R;
import com.belrito.base.activity.PasswordBackOrChatClickListener;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.activity.MultiActionClickListener;
import com.belrito.base.activity.ScanOrFavoriteClickListener;
import com.belrito.base.view.ShopneyFavoriteView;

import shopify.Storefront;

public class Theme7ProductDetailActivity extends BaseProductDetailActivity {
    public static int requestCode = 402;
    public ShopneyFavoriteView favoriteView;

    @Override
    protected int layoutId() {
        return R.layout.activity_theme7_product_detail;
    }

    @Override
    public void show(Storefront.Product p) {
        super.show(p);
        // Controls are wired only after the base show has run and shopProduct is set; with no
        // product the screen stays as the base class left it.
        if (shopProduct == null) return;
        favoriteView = findViewById(R.id.favoriteView);
        favoriteView.setActivated(product.isFavorite());
        // setActivated does not redraw the star, so updateIcon must follow it.
        favoriteView.updateIcon();
        favoriteView.setOnClickListener(new ScanOrFavoriteClickListener(this, 1));
        findViewById(R.id.shareButton).setOnClickListener(new MultiActionClickListener(this, 3));
        findViewById(R.id.chatButton).setOnClickListener(new PasswordBackOrChatClickListener(this, 2));
    }
}
