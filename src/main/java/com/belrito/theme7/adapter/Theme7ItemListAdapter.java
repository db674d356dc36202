package com.belrito.theme7.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.model.Product;
import com.belrito.base.util.CommonFunctions;

import java.util.ArrayList;
import java.util.List;

/** The product rows of a theme-7 list; a tap opens the product. */
public final class Theme7ItemListAdapter extends RecyclerView.Adapter<Theme7ItemListAdapter.Holder> {
    public final Context context;
    public final List<Product> items = new ArrayList<>();

    public Theme7ItemListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Appends a page; a null page adds nothing. */
    public void addItems(List list) {
        if (list == null) return;
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_theme7_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Product product = items.get(position);
        holder.titleText.setText(product.getTitle());
        holder.typeText.setText(product.getProductType());
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, CommonFunctions.getActivityClass("productDetail", true))
                .putExtra("productId", product.getId()).putExtra("productIdList", new String[]{product.getId()})));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView titleText, typeText;

        Holder(View view) {
            super(view);
            titleText = view.findViewById(R.id.titleText);
            typeText = view.findViewById(R.id.typeText);
        }
    }
}
