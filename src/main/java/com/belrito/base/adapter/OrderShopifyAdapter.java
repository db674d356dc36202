/*
 * Lists orders, one row each, showing name, processed date, total price and fulfillment status.
 * The row and its detail button get listeners that carry the order, and `onOrderClick` opens
 * `CommonOrderDetailActivity` with the order as an extra.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.AddressOrderClickListener;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.activity.OrderAddressClickListener;

import java.util.List;

import shopify.Storefront;

public final class OrderShopifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Holds the caller's list by reference, so changes to it show once the adapter is notified.
     */
    public final List<Storefront.Order> orders;

    public OrderShopifyAdapter(Context context, List<Storefront.Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void onOrderClick(Storefront.Order order) {
        // Passing the order as an intent extra requires `Storefront.Order` to be `Serializable` or
        // `Parcelable`.
        context.startActivity(new Intent(context, CommonOrderDetailActivity.class).putExtra("order", order));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_shopify, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Storefront.Order order = orders.get(position);
        ((TextView) holder.itemView.findViewById(R.id.nameText)).setText(order.name + "\n" + order.processedAt + "\n"
                + (order.totalPrice == null ? "" : order.totalPrice.amount + " " + order.totalPrice.currencyCode) + "\n" + order.fulfillmentStatus);
        holder.itemView.setOnClickListener(new AddressOrderClickListener(this, order, 2));
        holder.itemView.findViewById(R.id.detailButton).setOnClickListener(new OrderAddressClickListener(this, order, 1));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
