/*
 * WebView that forwards each scroll offset change to an optional listener held in a public field,
 * after the default WebView handling has run. Leaving that field null, or setting it back to null,
 * turns notifications off.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
    public interface OnScrollChangedCallback {
        void onScroll(int left, int top, int oldLeft, int oldTop);
    }

    public OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (onScrollChangedCallback != null) onScrollChangedCallback.onScroll(left, top, oldLeft, oldTop);
    }
}
