package com.belrito.base.activity;

import com.belrito.theme7.fragment.Theme7CategoryFragment;

/** A collection's product list; the extras become the list's arguments. */
public class CommonCategoryActivity extends FragmentHostActivity {
    @Override
    protected String fragmentName() {
        return Theme7CategoryFragment.class.getName();
    }
}
