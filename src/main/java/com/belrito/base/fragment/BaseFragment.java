/*
 * Base for the app's fragments: it keeps the attached `Context` in `mContext` and offers
 * `loadPage` to configure a WebView and load a URL into it.
 */
package com.belrito.base.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.belrito.R;
import com.belrito.base.util.CommonFunctions;

public class BaseFragment extends Fragment {
    /**
     * Null until `onAttach` runs; it is never cleared here.
     */
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public Context getmContext() {
        return mContext;
    }

    protected WebView loadPage(View view, String url) {
        WebView webView = view.findViewById(R.id.webView);
        CommonFunctions.configureWebView(webView);
        webView.setWebViewClient(new WebViewClient());
        // A null or empty URL leaves the WebView blank. Otherwise the URL passes through
        // `CommonFunctions.formatUrl` first.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(CommonFunctions.formatUrl(url));
        return webView;
    }
}
