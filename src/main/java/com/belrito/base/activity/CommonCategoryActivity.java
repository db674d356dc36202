package com.belrito.base.activity;

import com.belrito.theme7.fragment.Theme7CategoryFragment;

public class CommonCategoryActivity extends FragmentHostActivity {
    @Override
    protected String fragmentName() {
        return Theme7CategoryFragment.class.getName();
    }
}
