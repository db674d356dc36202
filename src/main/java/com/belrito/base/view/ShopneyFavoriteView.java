package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The favourite (heart) button: activated means the product is a favourite. */
public class ShopneyFavoriteView extends AppCompatImageView {
    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        d();
    }

    /** Redraws the heart for the activated state with a small pop. */
    public void d() {
        setImageResource(isActivated() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        setScaleX(0.8f);
        setScaleY(0.8f);
        animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }
}
