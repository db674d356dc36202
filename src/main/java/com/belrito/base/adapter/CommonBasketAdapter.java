package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.ActionClickListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shopify.Storefront;

/**
 * The basket's lines with the error of each line from the last update (keyed by line id). An
 * empty basket shows one row whose button goes back to shopping.
 */
public final class CommonBasketAdapter extends RecyclerView.Adapter<CommonBasketAdapter.Holder> {
    public final Context context;
    public List<Storefront.CartLine> lines = new ArrayList<>();
    public HashMap<String, String> itemErrors = new HashMap<>();

    public CommonBasketAdapter(Context context) {
        this.context = context;
    }

    public void setItemErrors(HashMap errors) {
        itemErrors = errors;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return lines.isEmpty() ? 1 : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(viewType == 1 ? R.layout.item_common_basket_empty : R.layout.item_common_basket, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (lines.isEmpty()) {
            holder.itemView.findViewById(R.id.continueButton).setOnClickListener(new ActionClickListener2(this, 1));
            return;
        }
        Storefront.CartLine line = lines.get(position);
        holder.titleText.setText(line.merchandise.product.title + " - " + line.merchandise.title);
        holder.quantityText.setText("x" + line.quantity);
        holder.priceText.setText(line.cost.totalAmount.amount + " " + line.cost.totalAmount.currencyCode);
        String error = itemErrors.get(line.id.a);
        holder.errorText.setText(error);
        holder.errorText.setVisibility(error == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return lines.isEmpty() ? 1 : lines.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView titleText, quantityText, priceText, errorText;

        Holder(View view) {
            super(view);
            titleText = view.findViewById(R.id.titleText);
            quantityText = view.findViewById(R.id.quantityText);
            priceText = view.findViewById(R.id.priceText);
            errorText = view.findViewById(R.id.errorText);
        }
    }
}
