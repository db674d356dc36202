/*
 * Web page that loads the configured tolstoy integration URL and lets its JavaScript call into the
 * app through an object named Android. postMessage only forwards the text to the UI thread through
 * ActionRunnable. handleMessage parses the JSON and opens a product detail screen when a productId
 * is present.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belrito.R;
import com.belrito.base.model.Integration;
import com.belrito.base.util.CommonFunctions;

import org.json.JSONException;
import org.json.JSONObject;

import app.deferred.ActionRunnable;

public class TolstoyFragment extends BaseFragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tolstoy, container, false);
        // loadPage gets no URL here; the integration URL is loaded below, after the JavaScript
        // interface is registered, so the page sees the bridge on that load.
        webView = loadPage(view, null);
        webView.addJavascriptInterface(this, "Android");
        String url = Integration.getValue("tolstoy", "url");
        if (!TextUtils.isEmpty(url)) webView.loadUrl(CommonFunctions.formatUrl(url));
        return view;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        requireActivity().runOnUiThread(new ActionRunnable(this, message, 3));
    }

    public void handleMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            // optString returns an empty string when the key is missing, which the emptiness check
            // then skips.
            String productId = json.optString("productId");
            if (!TextUtils.isEmpty(productId)) {
                String id = productId.startsWith("gid://") ? productId : "gid://shopify/Product/" + productId;
                // The id is sent both as productId and as a one-element productIdList.
                startActivity(new Intent(getmContext(), CommonFunctions.getActivityClass("productDetail", true))
                        .putExtra("productId", id).putExtra("productIdList", new String[]{id}));
            }
        } catch (JSONException e) {
        }
    }
}
