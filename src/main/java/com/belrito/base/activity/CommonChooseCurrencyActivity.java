/*
 * Lists every Storefront.CurrencyCode constant. A tap finishes the screen with RESULT_OK and puts
 * that constant's name() in the "currency" extra.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrito.R;

import shopify.Storefront;

public class CommonChooseCurrencyActivity extends BelritoBaseActivity {
    /**
     * CommonChooseLanguageAndCurrencyActivity starts this screen with this code and checks for it
     * in its onActivityResult.
     */
    public static int requestCode = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_currency);
        ListView list = findViewById(R.id.currencyList);
        Storefront.CurrencyCode[] currencies = Storefront.CurrencyCode.values();
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, currencies));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the same array that backs the adapter, so the returned name is
            // always the row that was tapped.
            setResult(RESULT_OK, new Intent().putExtra("currency", currencies[position].name()));
            finish();
        });
        findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this, 0));
    }
}
