package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.model.Showcase;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.CommonFunctions;

import app.ui.ShowcaseClickListener;
import io.realm.Realm;

/** One showcase (argument "showcaseId"): its title and page; a signed-in customer can log out here. */
public class CommonShowcaseFragment extends BaseFragment {
    public static final String TAG = "CommonShowcaseFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_showcase, container, false);
        Showcase showcase = AppSettings.getShowcase(Realm.getDefaultInstance(), getArguments() != null ? getArguments().getString("showcaseId") : null);
        ((TextView) view.findViewById(R.id.titleText)).setText(showcase.title);
        WebView webView = view.findViewById(R.id.webView);
        CommonFunctions.configureWebView(webView);
        webView.setWebViewClient(new WebViewClient());
        if (showcase.url != null) webView.loadUrl(CommonFunctions.formatUrl(showcase.url));
        View logoutButton = view.findViewById(R.id.logoutButton);
        logoutButton.setVisibility(BelritoApplication.instance.login ? View.VISIBLE : View.GONE);
        logoutButton.setOnClickListener(ShowcaseClickListener.INSTANCE);
        return view;
    }
}
