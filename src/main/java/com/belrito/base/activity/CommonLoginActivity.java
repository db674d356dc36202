/*
 * Signs a customer in with an email and password that are either typed or passed as "email" and
 * "password" extras; with extras, the email field is filled and a LoginRunnable is started. login
 * runs its network calls on a worker thread. It gets a session token, loads the customer, stores a
 * User record in Realm, links an existing cart to the token, updates app-wide state and posts
 * UserChangedEvent before reporting to LoginResultCallback.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.model.User;

import org.greenrobot.eventbus.EventBus;

import events.UserChangedEvent;
import io.realm.Realm;
import shopify.GraphError;
import shopify.Storefront;

public class CommonLoginActivity extends BelritoBaseActivity {
    public static int requestCode = 600;
    public Button loginButton;
    public EditText emailText;
    public EditText passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_login);
        loginButton = findViewById(R.id.loginButton);
        emailText = findViewById(R.id.emailText);
        passwordText = findViewById(R.id.passwordText);
        loginButton.setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.forgotButton).setOnClickListener(v -> startActivity(
                new Intent(this, CommonForgotPasswordActivity.class).putExtra("email", emailText.getText().toString())));
        String email = getIntent().getStringExtra("email");
        if (email != null) {
            emailText.setText(email);
            // onCreate already runs on the UI thread, so runOnUiThread executes the runnable at
            // once, inside onCreate.
            runOnUiThread(new LoginRunnable(this, email, getIntent().getStringExtra("password")));
        }
    }

    public void login(String user, String password) {
        // Arguments take precedence over the fields; only a typed email is trimmed, and the
        // password is used exactly as given.
        String email = user != null ? user : emailText.getText().toString().trim();
        String pass = password != null ? password : passwordText.getText().toString();
        loginButton.setEnabled(false);
        LoginResultCallback callback = new LoginResultCallback(this);
        new Thread(() -> {
            BelritoApplication app = BelritoApplication.instance;
            try {
                String token = graph().login(email, pass);
                Storefront.Customer customer = graph().customer(token);
                User signedIn = new User();
                // A fixed primary key, so insertOrUpdate replaces the single stored user instead
                // of adding one per login.
                signedIn.id = "user";
                signedIn.customerId = customer.id.toString();
                signedIn.email = customer.email;
                signedIn.signedIn = true;
                signedIn.sessionToken = token;
                Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(signedIn));
                // Only an existing cart is linked to the new token, and the returned cart replaces
                // the application's copy.
                if (app.cart != null) app.cart = graph().cartBuyerIdentityUpdate(app.cart.getId().toString(), token);
                app.defaultAddress = customer.defaultAddress;
                app.login = true;
                // Posted from the worker thread; subscribers using ThreadMode.MAIN still receive
                // it on the main thread.
                EventBus.getDefault().post(new UserChangedEvent());
                callback.onResponse(true, new Object[]{customer});
            } catch (GraphError e) {
                // A GraphError from any step lands here and is reported with false. Steps already
                // completed, such as the stored User, are not undone.
                showMessage(e.getMessage());
                callback.onResponse(false, new Object[]{e.getMessage()});
            }
        }).start();
    }
}
