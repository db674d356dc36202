package com.belrito.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments: keeps the context it was attached to. */
public class BaseFragment extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /** The attached context, or null before the first attach. */
    public Context getmContext() {
        return mContext;
    }
}
