/*
 * Profile screen with logout and account-deletion buttons, each behind a confirmation dialog
 * labelled OK and Cancel. Logout passes the fragment to TaskRunnable. Deletion calls
 * deleteCustomer with the stored customer's session token on a background thread, then posts the
 * outcome to the main thread through ActionRunnable.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.ActionRunnable;
import com.belrito.base.model.User;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppSettings;

import app.tasks.TaskRunnable;
import io.realm.Realm;
import shopify.GraphError;

public class CommonProfileFragment extends BaseFragment {
    public static int requestCode = 170;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_profile, container, false);
        // Both buttons go through confirm, so neither action is called directly from the click.
        view.findViewById(R.id.logoutButton).setOnClickListener(v -> confirm(R.string.label_logout, R.string.label_logout_confirm, new TaskRunnable(this, 3)));
        view.findViewById(R.id.deleteAccountButton).setOnClickListener(v -> confirm(R.string.profile_delete_account, R.string.profile_delete_message, this::deleteAccount));
        return view;
    }

    /**
     * Resolves the title and message resources and hands the action to AlertDialogHelper's
     * confirmation dialog with OK and Cancel button labels.
     */
    private void confirm(int title, int message, Runnable action) {
        new AlertDialogHelper(getmContext()).showConfirmation(getString(title), getString(message), action,
                getString(R.string.button_title_ok), getString(R.string.button_title_cancel));
    }

    public void deleteAccount() {
        // The customer is read on the calling thread before the worker starts, and only its
        // session token is used inside the thread.
        User user = AppSettings.getCustomer(Realm.getDefaultInstance());
        new Thread(() -> {
            boolean deleted;
            try {
                BelritoApplication.instance.getGraphClient().deleteCustomer(user.getSessionToken());
                // The flag is set to true only when deleteCustomer returns without throwing
                // GraphError.
                deleted = true;
            } catch (GraphError e) {
                deleted = false;
            }
            // The outcome is posted to the main thread so ActionRunnable can work with the UI.
            requireActivity().runOnUiThread(new ActionRunnable(this, deleted));
        }).start();
    }
}
