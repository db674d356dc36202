/*
 * Creates a customer account from the form, then opens the login screen with the new email and
 * password. The login screen's result code is passed back to this screen's caller before it
 * closes.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.belrito.R;
import com.belrito.base.util.CommonFunctions;

import shopify.GraphError;

public class CommonSignUpActivity extends BelritoBaseActivity {
    public static int requestCode = 500;
    public EditText firstNameText, lastNameText, emailText, passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_sign_up);
        firstNameText = findViewById(R.id.firstNameText);
        lastNameText = findViewById(R.id.lastNameText);
        emailText = findViewById(R.id.emailText);
        passwordText = findViewById(R.id.passwordText);
        findViewById(R.id.signUpButton).setOnClickListener(v -> signUp());
    }

    private void signUp() {
        String email = emailText.getText().toString().trim(), password = passwordText.getText().toString();
        // The trimmed email must pass isValidEmail, and the password must not be empty. The
        // password is not trimmed, and blank names are allowed.
        if (!CommonFunctions.isValidEmail(email) || TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.application_alert_message_please_fill));
            return;
        }
        String first = firstNameText.getText().toString().trim(), last = lastNameText.getText().toString().trim();
        // customerCreate runs off the UI thread. Starting the login screen is posted back to the
        // UI thread.
        new Thread(() -> {
            try {
                graph().customerCreate(email, password, first, last);
                runOnUiThread(() -> startActivityForResult(new Intent(this, CommonLoginActivity.class)
                        .putExtra("email", email).putExtra("password", password), CommonLoginActivity.requestCode));
            } catch (GraphError e) {
                // On GraphError its message is shown, and the screen stays open.
                showMessage(e.getMessage());
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        setResult(result);
        finish();
    }
}
