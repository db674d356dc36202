package com.belrito.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrito.R;

/**
 * Shows one fragment full screen: the class named by the "fragment" extra, with the intent's
 * extras as its arguments. Screens that always show the same fragment name it in fragmentName().
 */
public class FragmentHostActivity extends BelritoBaseActivity {
    public Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (getIntent().hasExtra("title")) setTitle(getIntent().getStringExtra("title"));
        fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName());
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow();
        }
    }

    protected String fragmentName() {
        return getIntent().getStringExtra("fragment");
    }
}
