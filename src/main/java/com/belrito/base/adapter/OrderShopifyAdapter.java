package com.belrito.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.AddressOrderClickListener;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.activity.OrderAddressClickListener;

import java.util.List;

import shopify.Storefront;

/** The customer's orders; the row and its detail button open the order. */
public final class OrderShopifyAdapter extends RecyclerView.Adapter<OrderShopifyAdapter.Holder> {
    public final Context context;
    public final List<Storefront.Order> orders;

    public OrderShopifyAdapter(Context context, List<Storefront.Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    /** Opens the order's detail screen (extra "order"). */
    public void onOrderClick(Storefront.Order order) {
        context.startActivity(new Intent(context, CommonOrderDetailActivity.class).putExtra("order", order));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order_shopify, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Storefront.Order order = orders.get(position);
        holder.nameText.setText(order.name);
        holder.dateText.setText(order.processedAt);
        holder.totalText.setText(order.totalPrice == null ? "" : order.totalPrice.amount + " " + order.totalPrice.currencyCode);
        holder.statusText.setText(order.fulfillmentStatus);
        holder.itemView.setOnClickListener(new AddressOrderClickListener(this, order, 2));
        holder.detailButton.setOnClickListener(new OrderAddressClickListener(this, order, 1));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameText, dateText, totalText, statusText;
        public final View detailButton;

        Holder(View view) {
            super(view);
            nameText = view.findViewById(R.id.nameText);
            dateText = view.findViewById(R.id.dateText);
            totalText = view.findViewById(R.id.totalText);
            statusText = view.findViewById(R.id.statusText);
            detailButton = view.findViewById(R.id.detailButton);
        }
    }
}
