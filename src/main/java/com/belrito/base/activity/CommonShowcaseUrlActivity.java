/*
 * Shows a showcase page in an observable WebView with a close button and a bottom bar. tel: links
 * become phone calls, scroll changes go to ShowcaseUrlCallback, and the page can call fetchPage
 * and openUrl on a JavaScript object named "app". Back moves through the WebView's history before
 * it closes the screen.
 */
package com.belrito.base.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.R;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.ObservableWebView;

public class CommonShowcaseUrlActivity extends BelritoBaseActivity {
    public ObservableWebView webView;
    public View bottomBar;
    public boolean isHidingBottomBar;
    public long animationDuration = 300;
    /**
     * Read from the "inAppNavigation" extra, and true when that extra is absent.
     */
    public boolean inAppNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_showcase_url);
        webView = findViewById(R.id.webView);
        bottomBar = findViewById(R.id.bottomBar);
        inAppNavigation = getIntent().getBooleanExtra("inAppNavigation", true);
        setTitle(getIntent().getStringExtra("title"));
        findViewById(R.id.closeButton).setOnClickListener(new ViewClickListener(this, 1));
        CommonFunctions.configureWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            // A tel: link on the store's page calls the number, or asks for the CALL_PHONE permission first.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that is not tel: returns false, so the WebView loads it itself.
                if (!url.startsWith("tel:")) return false;
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(url)));
                else new ActivityActionRunnable(new AlertDialogHelper(CommonShowcaseUrlActivity.this), 3).run();
                // Returning true stops the WebView from trying to load the tel: URL as a page,
                // whether or not the call starts.
                return true;
            }
        });
        webView.onScrollChangedCallback = new ShowcaseUrlCallback(this);
        // Page scripts reach this object as window.app. They can call only the methods marked
        // @JavascriptInterface.
        webView.addJavascriptInterface(new ShowcaseUrlCallbackHolder(this), "app");
        // The extra's URL passes through formatUrl before loading.
        webView.loadUrl(CommonFunctions.formatUrl(getIntent().getStringExtra("url")));
    }

    public Context getActivityContext() {
        return this;
    }

    public void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Pages visited in the WebView are left one at a time. The screen closes only when no
        // history is left.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    public static final class ShowcaseUrlCallbackHolder {
        public final CommonShowcaseUrlActivity activity;

        public ShowcaseUrlCallbackHolder(CommonShowcaseUrlActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void fetchPage(String url, String title, int page) {
            // Runs on the same WebView background thread that called it, without switching to the
            // UI thread.
            new ShowcaseFetchRunnable(this, url, title, page).run();
        }

        @JavascriptInterface
        public void openUrl(String url, String title) {
            // The work is posted to the UI thread because this method is called from the WebView's
            // background thread.
            activity.runOnUiThread(new ShowcaseUrlOpenRunnable(this, url, title));
        }
    }
}
