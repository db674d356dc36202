package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.CommonFunctions;

import shopify.GraphError;

/** Sign-up: creates the customer, then hands the credentials to the login screen, whose result it passes back. */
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
        if (!CommonFunctions.isValidEmail(email) || TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.application_alert_message_please_fill));
            return;
        }
        String first = firstNameText.getText().toString().trim(), last = lastNameText.getText().toString().trim();
        new Thread(() -> {
            try {
                BelritoApplication.instance.getGraphClient().customerCreate(email, password, first, last);
                runOnUiThread(() -> startActivityForResult(new Intent(this, CommonLoginActivity.class)
                        .putExtra("email", email).putExtra("password", password), CommonLoginActivity.requestCode));
            } catch (GraphError e) {
                runOnUiThread(() -> showMessage(e.getMessage()));
            }
        }).start();
    }

    private void showMessage(String message) {
        new AlertDialogHelper(this).showMessage(message, getString(R.string.button_title_ok).toUpperCase(), null, false);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        setResult(result);
        finish();
    }
}
