/*
 * Routes a click to one of three actions picked by kind. Kind 0 sends a password-recovery request
 * for the email typed on the forgot-password screen, or shows an alert when the email is invalid.
 * Kind 1 goes back from the basket adapter's context. Any other kind opens either the login screen
 * or the chat screen for the product on the Theme7 detail screen, depending on the login state.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.service.MutationCallback;
import com.belrito.base.service.RecoverPasswordMutation;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme7.activity.Theme7ProductDetailActivity;

import handlers.ForgotPasswordResultHandler;
import com.belrito.R;
import shopify.MutationGraphCall;
import shopify.Storefront;

public final class PasswordBackOrChatClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override 
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                {
                    CommonForgotPasswordActivity activity = (CommonForgotPasswordActivity) target;
                    // The keyboard is hidden before either the request or the alert.
                    CommonFunctions.hideKeyboard(activity);
                    String email = activity.emailEditText.getText().toString();
                    // The email must be non-empty and pass CommonFunctions.isValidEmail before any
                    // request is sent.
                    if (!TextUtils.isEmpty(email) && CommonFunctions.isValidEmail(email)) {
                        ForgotPasswordResultHandler resultHandler = new ForgotPasswordResultHandler(activity);
                        // The mutation is built with the context directives and a
                        // RecoverPasswordMutation for the email, then sent through the app's graph
                        // client.
                        Storefront.MutationQuery query = Storefront.mutation(CommonFunctions.getContextDirectives(), new RecoverPasswordMutation(email));
                        MutationGraphCall call = BelritoApplication.instance.getGraphClient().mutateGraph(query);
                        // MutationCallback carries the query and passes the result to
                        // ForgotPasswordResultHandler on the activity.
                        MutationCallback callback = new MutationCallback(query, resultHandler);
                        call.enqueue(callback);
                    } else {
                        // The alert shows the invalid-email message with an uppercased OK button.
                        new AlertDialogHelper(activity)
                                .showMessage(activity.getString(R.string.application_alert_message_invalid_email),
                                activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                    }
                    return;
                }
            case 1:
                ((BelritoBaseActivity) ((CommonBasketAdapter) target).context).onBackPressed();
                return;
            default:
                {
                    Theme7ProductDetailActivity activity = (Theme7ProductDetailActivity) target;
                    // Both intents carry the same productId and type extras; only the target
                    // screen depends on the login flag.
                    if (!BelritoApplication.instance.login) {
                        Intent intent = new Intent(activity, CommonLoginActivity.class);
                        intent.putExtra("productId", activity.product.getId());
                        intent.putExtra("type", "productDetail");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, MessageScreenActivity.class);
                        intent.putExtra("productId", activity.product.getId());
                        intent.putExtra("type", "productDetail");
                        activity.startActivity(intent);
                    }
                    return;
                }
        }
    }

    public PasswordBackOrChatClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
