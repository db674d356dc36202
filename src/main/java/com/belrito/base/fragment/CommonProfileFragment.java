package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.ActionRunnable;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.model.User;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.CommonFunctions;

import app.tasks.TaskRunnable;
import io.realm.Realm;
import shopify.GraphError;

/** The customer's account: orders, addresses, logging out and deleting the account (each confirmed). */
public class CommonProfileFragment extends BaseFragment {
    public static int requestCode = 170;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_profile, container, false);
        ((TextView) view.findViewById(R.id.emailText)).setText(AppSettings.getCustomer(Realm.getDefaultInstance()).getEmail());
        view.findViewById(R.id.ordersButton).setOnClickListener(v -> CommonFunctions.openOrders(requireActivity(), false));
        view.findViewById(R.id.addressesButton).setOnClickListener(v ->
                startActivity(new Intent(getmContext(), CommonChooseAdressActivity.class).putExtra("from", "MY_ACCOUNT")));
        view.findViewById(R.id.logoutButton).setOnClickListener(v -> new AlertDialogHelper(getmContext()).showConfirmation(
                getString(R.string.profile_logout), getString(R.string.profile_logout_message), new TaskRunnable(this, 3),
                getString(R.string.button_title_ok), getString(R.string.button_title_cancel)));
        view.findViewById(R.id.deleteAccountButton).setOnClickListener(v -> new AlertDialogHelper(getmContext()).showConfirmation(
                getString(R.string.profile_delete_account), getString(R.string.profile_delete_message), this::deleteAccount,
                getString(R.string.button_title_ok), getString(R.string.button_title_cancel)));
        return view;
    }

    /** Asks for the account's deletion; the answer is shown on the UI thread. */
    public void deleteAccount() {
        User user = AppSettings.getCustomer(Realm.getDefaultInstance());
        new Thread(() -> {
            boolean deleted;
            try {
                BelritoApplication.instance.getGraphClient().deleteCustomer(user.getSessionToken());
                deleted = true;
            } catch (GraphError e) {
                deleted = false;
            }
            requireActivity().runOnUiThread(new ActionRunnable(this, deleted));
        }).start();
    }
}
