/*
 * Edits the note of the application's shared cart. The field starts with the current note, and
 * pressing back sends the trimmed text to cartNoteUpdate on a background thread, storing the
 * returned cart on the application.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;

import shopify.GraphError;

public class CommonOrderNoteActivity extends BelritoBaseActivity {
    public static int code = 140;
    public EditText noteText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_note);
        noteText = findViewById(R.id.noteText);
        // Without a cart the field starts empty.
        if (BelritoApplication.instance.cart != null) noteText.setText(BelritoApplication.instance.cart.note);
        findViewById(R.id.backButton).setOnClickListener(new ToolbarClickListener(this, 0));
        findViewById(R.id.saveButton).setOnClickListener(new OrderNoteBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        BelritoApplication app = BelritoApplication.instance;
        String note = noteText.getText().toString().trim();
        if (app.cart != null) {
            // The id and the note are read on the UI thread before the thread starts, so the
            // worker uses the values from the moment back was pressed.
            String cartId = app.cart.getId().toString();
            new Thread(() -> {
                try {
                    // A GraphError leaves the previous cart in place. The screen closes straight
                    // away, because super.onBackPressed does not wait for this thread.
                    app.cart = graph().cartNoteUpdate(cartId, note);
                } catch (GraphError ignored) {
                }
            }).start();
        }
        super.onBackPressed();
    }
}
