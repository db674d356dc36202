/*
 * Asks for a preview access token, prefilled from the saved "previewAccessToken" preference, and
 * hands the entered token back to the caller.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;

public class CommonPreviewLoginActivity extends BelritoBaseActivity {
    public static int code = 111;
    public EditText tokenText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_preview_login);
        tokenText = findViewById(R.id.tokenText);
        tokenText.setText(BelritoApplication.instance.sharedPreferences.getString("previewAccessToken", ""));
        findViewById(R.id.backButton).setOnClickListener(new NavigationClickListener(this, 1));
        findViewById(R.id.loginButton).setOnClickListener(v -> {
            String token = tokenText.getText().toString().trim();
            // A blank or whitespace-only entry does nothing, and the screen stays open.
            if (TextUtils.isEmpty(token)) return;
            // The token is not saved here. The caller receives RESULT_OK with the trimmed token
            // under the "previewAccessToken" extra.
            setResult(RESULT_OK, new Intent().putExtra("previewAccessToken", token));
            finish();
        });
    }
}
