/*
 * Adds nothing to `BelritoBaseActivity`; it only provides a distinct activity type.
 */
package com.belrito.base.activity;

public class ThemeBaseActivity extends BelritoBaseActivity {
}
