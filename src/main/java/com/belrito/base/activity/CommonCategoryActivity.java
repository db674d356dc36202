/*
 * Supplies Theme7CategoryFragment's class name to FragmentHostActivity through fragmentName() and
 * sets the screen title from the intent's "title" extra after the base onCreate runs.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.theme7.fragment.Theme7CategoryFragment;

public class CommonCategoryActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected String fragmentName() {
        return Theme7CategoryFragment.class.getName();
    }
}
