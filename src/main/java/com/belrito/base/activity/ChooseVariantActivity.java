/*
 * Variant picker. It loads the product for the productId extra on a worker thread and lists each
 * variant as title and price. A tap on an available variant returns its id as the variantId extra
 * with RESULT_OK, which BaseProductDetailActivity reads in onActivityResult.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrito.R;

import java.util.ArrayList;
import java.util.List;

import shopify.Storefront;

public class ChooseVariantActivity extends BelritoBaseActivity {
    public final List<Storefront.ProductVariant> variants = new ArrayList<>();
    public ListView variantList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        variantList = findViewById(R.id.variantList);
        findViewById(R.id.backButton).setOnClickListener(new ActionClickListener(this, 0));
        variantList.setOnItemClickListener((parent, view, position, id) -> {
            // List positions match indexes in variants, because rows are built from it in the same
            // order.
            Storefront.ProductVariant variant = variants.get(position);
            // Taps on variants not available for sale are ignored, and the screen stays open.
            if (!variant.availableForSale) return;
            setResult(RESULT_OK, new Intent().putExtra("variantId", variant.id.toString()));
            finish();
        });
        String productId = getIntent().getStringExtra("productId");
        new Thread(() -> {
            Storefront.Product product = graph().product(productId);
            runOnUiThread(() -> show(product));
        }).start();
    }

    public void show(Storefront.Product product) {
        List<String> rows = new ArrayList<>();
        // A null product leaves the list empty while the screen stays open.
        if (product != null) variants.addAll(product.variants);
        // For example, title Large with amount 10.00 and code USD gives the row Large  10.00 USD,
        // with two spaces after the title.
        for (Storefront.ProductVariant v : variants) rows.add(v.title + "  " + v.price.amount + " " + v.price.currencyCode);
        variantList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
