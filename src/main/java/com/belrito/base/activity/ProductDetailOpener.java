/*
 * Dismisses a dialog and, if shouldOpen is set, opens the product detail screen for the product
 * found in Realm by productId.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.AppSettings;

import io.realm.Realm;

import java.util.Objects;

public final class ProductDetailOpener implements Runnable {
    public final BelritoBaseActivity activity;

    public final AlertDialog dialog;

    public final boolean shouldOpen;

    public final String productId;
    @Override
    public final void run() {
        dialog.dismiss();
        if (shouldOpen) {
            // The product is looked up in the default Realm, and the id it returns is used for
            // both extras.
            String id = AppSettings.findProduct(Realm.getDefaultInstance(), productId).getId();
            String[] ids = {id};
            // Throws if the current activity is null, and fails the cast if it is not a
            // ThemeBaseActivity.
            Objects.requireNonNull((ThemeBaseActivity) activity.getCurrentActivity());
            Class activityClass = CommonFunctions.getActivityClass("productDetail", true);
            Intent intent = new Intent(activity.getCurrentActivity(), activityClass);
            intent.putExtra("productId", id);
            // The id list holds only this one product.
            intent.putExtra("productIdList", ids);
            // The intent is built from the current activity, but it is started from the stored
            // activity.
            activity.startActivity(intent);
        }
    }

    public ProductDetailOpener(
        BelritoBaseActivity activity, 
        AlertDialog dialog, 
        boolean shouldOpen, 
        String productId
    ) {
        this.activity = activity;
        this.dialog = dialog;
        this.shouldOpen = shouldOpen;
        this.productId = productId;
    }
}
