package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.CommonFunctions;

/**
 * The web checkout's pick-up-in-store step (extra "url", else the cart's checkout page): one button
 * picks the pick-up delivery, the other the stored pick-up location, both by script in the page.
 */
public class CommonPickUpActivity extends BelritoBaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pick_up);
        webView = findViewById(R.id.webView);
        findViewById(R.id.pickUpButton).setOnClickListener(new MultiActionClickListener2(this, 1));
        findViewById(R.id.locationButton).setOnClickListener(new DialogActionClickListener(this, 1));
        CommonFunctions.configureWebView(webView);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url != null ? url : BelritoApplication.instance.cart.checkoutUrl);
    }
}
