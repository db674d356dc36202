/*
 * A compat text view whose typeface can be changed after inflation: setFont looks the font up by
 * name through FontUtils and applies it.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrito.base.util.FontUtils;

public class BelritoTextView extends AppCompatTextView {
    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFont(Context context, String fontName) {
        setTypeface(FontUtils.getTypeface(context, fontName));
    }
}
