/*
 * Star image view that shows the on or off star according to its activated state. The icon changes
 * only when updateIcon runs, so call it after setActivated.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShopneyFavoriteView extends AppCompatImageView {
    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateIcon();
    }

    public void updateIcon() {
        setImageResource(isActivated() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
