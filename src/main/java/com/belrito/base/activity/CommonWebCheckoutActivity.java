/*
 * Runs checkout in a WebView. It loads the "url" extra, or the application cart's checkout URL
 * when that extra is absent. The home button is shown only on pages whose URL contains
 * "thank_you".
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.CommonFunctions;

public class CommonWebCheckoutActivity extends BelritoBaseActivity {
    public static int code = 403;
    public WebView webView;
    public View homeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_checkout);
        webView = findViewById(R.id.webView);
        homeButton = findViewById(R.id.homeButton);
        findViewById(R.id.backButton).setOnClickListener(new NavigationClickListener(this, 2));
        homeButton.setOnClickListener(new ActivityNavClickListener(this, 2));
        CommonFunctions.configureWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Checked after every page load, so leaving the thank-you page hides the button
                // again.
                homeButton.setVisibility(url != null && url.contains("thank_you") ? View.VISIBLE : View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra, the application's cart must already exist.
        webView.loadUrl(url != null ? url : BelritoApplication.instance.cart.checkoutUrl);
    }
}
