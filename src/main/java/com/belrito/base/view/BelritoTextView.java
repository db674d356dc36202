package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrito.base.util.FontUtils;

/** A text view in one of the app's fonts. */
public class BelritoTextView extends AppCompatTextView {
    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** fontName as CommonFunctions.getFont gives it. */
    public void setFont(Context context, String fontName) {
        setTypeface(FontUtils.getTypeface(context, fontName));
    }
}
