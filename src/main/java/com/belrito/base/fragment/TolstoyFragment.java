package com.belrito.base.fragment;

import android.content.Intent;
import android.net.Uri;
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

/**
 * The Tolstoy video widget of the shop (integration "tolstoy", setting "url"). The widget's page
 * posts JSON messages to window.Android.postMessage; they are handled on the UI thread.
 */
public class TolstoyFragment extends BaseFragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tolstoy, container, false);
        webView = view.findViewById(R.id.webView);
        CommonFunctions.configureWebView(webView);
        webView.addJavascriptInterface(this, "Android");
        String url = Integration.getValue("tolstoy", "url");
        if (!TextUtils.isEmpty(url)) webView.loadUrl(CommonFunctions.formatUrl(url));
        return view;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        requireActivity().runOnUiThread(new ActionRunnable(this, message, 3));
    }

    /**
     * A widget message: {"eventName": ..., "productId": "123"} opens that product, a "url" opens the
     * link; other messages change nothing.
     */
    public void handleMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String productId = json.optString("productId");
            if (!TextUtils.isEmpty(productId)) {
                String id = productId.startsWith("gid://") ? productId : "gid://shopify/Product/" + productId;
                startActivity(new Intent(getmContext(), CommonFunctions.getActivityClass("productDetail", true))
                        .putExtra("productId", id).putExtra("productIdList", new String[]{id}));
            } else if (!TextUtils.isEmpty(json.optString("url"))) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(json.optString("url"))));
            }
        } catch (JSONException e) {
            // Not a widget message.
        }
    }
}
