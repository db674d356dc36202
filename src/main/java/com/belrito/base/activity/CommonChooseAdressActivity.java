/*
 * Lists the signed-in customer's mailing addresses and marks the one held in
 * BelritoApplication.selectedAddress. onResume starts every load on a worker thread using the
 * customer's session token. The outcome goes to a CallbackAdapter as either the list or the error
 * message. The add button opens, for a result, the checkout activity class returned by
 * CommonFunctions, so coming back resumes this screen and reloads the list. AddressAdapter reads
 * the activity's selectedAddressId while binding rows.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.CommonFunctions;

import java.util.ArrayList;
import java.util.List;

import shopify.GraphError;
import shopify.ID;
import shopify.Storefront;

public class CommonChooseAdressActivity extends BelritoBaseActivity {
    public View addAddressButton, loadingView, emptyLayout;
    public RecyclerView recyclerView;
    public String from;
    public Storefront.MailingAddress selectedAddress;
    /**
     * Stored as an ID so that rows can be compared against it during binding; it stays null when
     * nothing is selected.
     */
    public ID selectedAddressId;
    public List<Storefront.MailingAddress> addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_adress);
        from = getIntent().getStringExtra("from");
        addAddressButton = findViewById(R.id.addAddressButton);
        loadingView = findViewById(R.id.loadingView);
        emptyLayout = findViewById(R.id.emptyLayout);
        recyclerView = findViewById(R.id.recyclerView);
        selectedAddress = BelritoApplication.instance.selectedAddress;
        // Guarded because no address may be selected yet; selectedAddressId then stays null and no
        // row gets the selection icon.
        if (selectedAddress != null) selectedAddressId = selectedAddress.getId();
        // "fromAccount" is true only when this screen was opened with from equal to "MY_ACCOUNT";
        // CommonShippingFragment.REQUEST_CODE tags the returned result.
        addAddressButton.setOnClickListener(v -> startActivityForResult(
                new Intent(this, CommonFunctions.getActivityClass("checkout", false)).putExtra("from", "addressCreate")
                        .putExtra("fromAccount", "MY_ACCOUNT".equals(from)), CommonShippingFragment.REQUEST_CODE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the first one after onCreate and each return from the add-address
        // screen. A newly created address therefore shows up without a manual refresh.
        loadAddresses();
    }

    public void loadAddresses() {
        addAddressButton.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        CallbackAdapter callback = new CallbackAdapter(this);
        // Read on the UI thread before the worker starts. customer() must return a non-null user
        // here, or this line throws before any loading begins.
        String token = customer().getSessionToken();
        new Thread(() -> {
            try {
                // The field is replaced from the worker thread, and the same list is then passed
                // to the callback as the only element. Only GraphError is caught, so any other
                // exception ends the thread without reaching the callback.
                addresses = graph().addresses(token);
                callback.onResult(true, new Object[]{addresses});
            } catch (GraphError e) {
                callback.onResult(false, new Object[]{e.getMessage()});
            }
        }).start();
    }

    /**
     * Shows the list given to its constructor, not the activity's addresses field, unless the two
     * are the same list.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
        public final CommonChooseAdressActivity activity = CommonChooseAdressActivity.this;
        public final List<Storefront.MailingAddress> addresses;

        public AddressAdapter(List<Storefront.MailingAddress> addresses) {
            this.addresses = addresses;
        }

        @Override
        public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
        }

        @Override
        public void onBindViewHolder(AddressViewHolder holder, int position) {
            Storefront.MailingAddress a = addresses.get(position);
            // Example: fields F, L, A1, Z, C and N produce four lines: "F L", "A1", "Z C", "N". A
            // null field prints as "null".
            holder.addressText.setText(a.firstName + " " + a.lastName + "\n" + a.address1 + "\n" + a.zip + " " + a.city + "\n" + a.country);
            // IDs are compared by string form rather than by reference, so an ID object from a
            // fresh load still matches the stored selection.
            boolean selected = selectedAddressId != null && selectedAddressId.toString().equals(a.getId().toString());
            holder.selectionIcon.setImageDrawable(selected ? getResources().getDrawable(R.drawable.selected) : null);
            // New listeners are made on every bind, so each one refers to the address most
            // recently bound to this holder.
            holder.itemView.setOnClickListener(new AddressSelectClickListener(this, holder, a));
            holder.editButton.setOnClickListener(new AddressOrderClickListener(this, a, 0));
            holder.deleteButton.setOnClickListener(new OrderAddressClickListener(this, a, 0));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        public class AddressViewHolder extends RecyclerView.ViewHolder {
            public final ImageView selectionIcon;
            public final TextView addressText;
            public final View editButton, deleteButton;

            public AddressViewHolder(View view) {
                super(view);
                selectionIcon = view.findViewById(R.id.selectionIcon);
                addressText = view.findViewById(R.id.addressText);
                editButton = view.findViewById(R.id.editButton);
                deleteButton = view.findViewById(R.id.deleteButton);
            }
        }
    }
}
