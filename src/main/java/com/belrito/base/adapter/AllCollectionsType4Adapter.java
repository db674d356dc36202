package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.MenuConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import shopify.Storefront;

/** The grid of collections under one parent; a tap opens the collection's products. */
public final class AllCollectionsType4Adapter extends RecyclerView.Adapter<AllCollectionsType4Adapter.Holder> {
    public final Context context;
    public final List<Storefront.Collection> items = new ArrayList<>();

    public AllCollectionsType4Adapter(Context context) {
        this.context = context;
    }

    /** Shows the collections of dataList under parentId; page 1 redraws, later pages add at the end. */
    public void update(List dataList, String parentId, int page) {
        int before = items.size();
        items.clear();
        for (Object item : dataList) {
            Storefront.Collection collection = (Storefront.Collection) item;
            if (Objects.equals(parentId, collection.parentId)) items.add(collection);
        }
        if (page <= 1 || items.size() < before) notifyDataSetChanged();
        else notifyItemRangeInserted(before, items.size() - before);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_all_collections_type4, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Storefront.Collection collection = items.get(position);
        holder.titleText.setText(collection.title);
        holder.itemView.setOnClickListener(v -> CommonFunctions.openProductList(context, "TYPE1", collection.id.a, collection.title,
                null, null, MenuConstants.MenuType.PRODUCT.toString()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        Holder(View view) {
            super(view);
            titleText = view.findViewById(R.id.titleText);
        }
    }
}
