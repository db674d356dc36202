package com.belrito.base.activity;

/** After the pick-up location is chosen, the page's continue button is clicked. */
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
