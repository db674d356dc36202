package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.belrito.R;

/**
 * Product detail variant with its own layout and a quantity field that sets how many units go to
 * the basket.
 */
public class CustomizeProductDetailActivity extends BaseProductDetailActivity {
    public static int requestCode = 407;
    public EditText quantityText;

    @Override
    protected int layoutId() {
        return R.layout.activity_customize_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quantityText = findViewById(R.id.quantityText);
    }

    @Override
    protected int quantity() {
        String text = quantityText.getText().toString();
        // An empty field counts as 1, and values below 1 are raised to 1. So "" gives 1, "0" gives
        // 1 and "4" gives 4.
        return text.isEmpty() ? 1 : Math.max(1, Integer.parseInt(text));
    }

    @Override
    protected void reportBasketResult(boolean success, String message) {
        // The message is wrapped as the only argument and passed to BasketOrProductCallback with
        // type 1.
        new BasketOrProductCallback(this, 1).onResponse(success, new Object[]{message});
    }
}
