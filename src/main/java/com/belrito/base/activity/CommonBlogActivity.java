/*
 * Passes CommonBlogFragment's class name to FragmentHostActivity through fragmentName() and titles
 * the screen with the intent's "blogName" extra once the base onCreate has run.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.base.fragment.CommonBlogFragment;

public class CommonBlogActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("blogName"));
    }

    @Override
    protected String fragmentName() {
        return CommonBlogFragment.class.getName();
    }
}
