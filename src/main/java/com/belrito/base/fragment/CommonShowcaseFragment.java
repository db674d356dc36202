/*
 * Shows one showcase page in a web view, looking up its URL in Realm by the showcaseId argument. A
 * logout button is visible only while the user is logged in.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AppSettings;

import app.ui.ShowcaseClickListener;
import io.realm.Realm;

public class CommonShowcaseFragment extends BaseFragment {
    public static final String TAG = "CommonShowcaseFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_showcase, container, false);
        // The returned showcase is dereferenced directly, so the id must match a stored showcase.
        loadPage(view, AppSettings.getShowcase(Realm.getDefaultInstance(), getArguments() != null ? getArguments().getString("showcaseId") : null).url);
        View logoutButton = view.findViewById(R.id.logoutButton);
        logoutButton.setVisibility(BelritoApplication.instance.login ? View.VISIBLE : View.GONE);
        // One shared listener instance serves every showcase page.
        logoutButton.setOnClickListener(ShowcaseClickListener.INSTANCE);
        return view;
    }
}
