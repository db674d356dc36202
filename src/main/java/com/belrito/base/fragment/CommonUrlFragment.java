/*
 * Loads the URL from the url argument into a web view through BaseFragment.loadPage, and keeps the
 * returned WebView in a public field. The forward button's listener receives the fragment itself.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belrito.R;

import app.ui.ForwardClickListener;

public class CommonUrlFragment extends BaseFragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_url, container, false);
        // Without an argument Bundle, loadPage receives a null URL.
        webView = loadPage(view, getArguments() != null ? getArguments().getString("url") : null);
        view.findViewById(R.id.forwardButton).setOnClickListener(new ForwardClickListener(this));
        return view;
    }
}
