/*
 * When a script run in the pick-up checkout page returns, clicks the page's #continue_button and
 * ignores the value returned.
 */
package com.belrito.base.activity;

public final class PickUpScriptCallback implements android.webkit.ValueCallback<String> {
    public final CommonPickUpActivity activity;

    public PickUpScriptCallback(CommonPickUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String result) {
        activity.webView.evaluateJavascript("(function() { document.querySelector('#continue_button').click() })()", null);
    }
}
