/*
 * Shows an email field prefilled from the "email" extra, which is empty when the extra is absent,
 * and wires the send and back buttons to shared listener classes that receive this activity and
 * index 0.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.belrito.R;

public class CommonForgotPasswordActivity extends BelritoBaseActivity {
    public static int code = 112;
    public EditText emailEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_forgot_password);
        emailEditText = findViewById(R.id.emailEditText);
        emailEditText.setText(getIntent().getStringExtra("email"));
        findViewById(R.id.sendButton).setOnClickListener(new PasswordBackOrChatClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new MultiActionClickListener(this, 0));
    }
}
