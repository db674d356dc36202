/*
 * Renders cart lines, or a single placeholder row with a continue button when the cart is empty.
 * Per-line error messages, keyed by cart line id, appear under the matching line.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.PasswordBackOrChatClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shopify.Storefront;

public final class CommonBasketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<Storefront.CartLine> lines = new ArrayList<>();
    /**
     * Maps a cart line id string to the error text shown for that line.
     */
    public HashMap<String, String> itemErrors = new HashMap<>();

    public CommonBasketAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores a reference to the given map, not a copy, and rebinds every row so errors appear or
     * disappear.
     */
    public void setItemErrors(HashMap errors) {
        itemErrors = errors;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the empty-cart placeholder, which selects a different layout in
        // `onCreateViewHolder`.
        return lines.isEmpty() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType == 1 ? R.layout.item_common_basket_empty : R.layout.item_common_basket, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (lines.isEmpty()) {
            holder.itemView.findViewById(R.id.continueButton).setOnClickListener(new PasswordBackOrChatClickListener(this, 1));
            return;
        }
        // Line text reads product title and variant title, then `x` and the quantity, then amount
        // and currency. For example: "Shirt - M\nx2\n40.0 USD".
        Storefront.CartLine line = lines.get(position);
        ((TextView) holder.itemView.findViewById(R.id.titleText)).setText(line.merchandise.product.title + " - " + line.merchandise.title
                + "\nx" + line.quantity + "\n" + line.cost.totalAmount.amount + " " + line.cost.totalAmount.currencyCode);
        TextView errorText = holder.itemView.findViewById(R.id.errorText);
        // With no entry the error is null and the view is hidden. This keeps recycled rows from
        // showing an earlier line's error.
        String error = itemErrors.get(line.id.toString());
        errorText.setText(error);
        errorText.setVisibility(error == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Zero lines still yield one row, the placeholder; three lines yield three rows.
        return lines.isEmpty() ? 1 : lines.size();
    }
}
