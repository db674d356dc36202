package com.belrito.base.activity;

/** Base of the theme's own screens (main screen, product detail). */
public class ThemeBaseActivity extends BelritoBaseActivity {
}
