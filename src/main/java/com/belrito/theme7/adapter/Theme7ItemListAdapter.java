/*
 * RecyclerView adapter over an appendable product list that shows each title in one text row;
 * tapping a row opens the detail screen for that product alone.
 */
package com.belrito.theme7.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.model.Product;
import com.belrito.base.util.CommonFunctions;

import java.util.ArrayList;
import java.util.List;

public final class Theme7ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<Product> items = new ArrayList<>();

    public Theme7ItemListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List list) {
        if (list == null) return;
        items.addAll(list);
        // Items are appended, so the inserted range starts at the old size: with 10 items and 4
        // added, the size becomes 14 and the call gets start 10, count 4. A null list is ignored.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass. The row layout's root must
        // be a TextView, because binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme7_item_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product product = items.get(position);
        ((TextView) holder.itemView).setText(product.getTitle());
        // The detail activity class comes from CommonFunctions.getActivityClass, and the id list
        // passed holds just this product.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, CommonFunctions.getActivityClass("productDetail", true))
                .putExtra("productId", product.getId()).putExtra("productIdList", new String[]{product.getId()})));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
