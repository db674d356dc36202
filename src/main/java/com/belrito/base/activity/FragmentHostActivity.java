/*
 * Hosts one fragment. Its class name comes from fragmentName, which reads the "fragment" extra
 * unless a subclass overrides it. All intent extras become the fragment's arguments.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrito.R;

public class FragmentHostActivity extends BelritoBaseActivity {
    public Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // After recreation the fragment manager has already restored the fragment in the
        // container. A new one is created only when none is found, which keeps the container from
        // holding two copies.
        if (fragment == null) {
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName());
            fragment.setArguments(getIntent().getExtras());
            // commitNow attaches the fragment before onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow();
        }
    }

    protected String fragmentName() {
        return getIntent().getStringExtra("fragment");
    }
}
