/*
 * Grid adapter that shows only the collections under one parent, one title per row. Tapping a row
 * opens the product list for that collection.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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

public final class AllCollectionsType4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<Storefront.Collection> items = new ArrayList<>();

    public AllCollectionsType4Adapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces `items` with the entries of `dataList` whose `parentId` equals the given one.
     * Because `Objects.equals` is used, a null `parentId` selects collections with a null parent.
     * Every element must be a `Storefront.Collection`, or the cast throws.
     */
    public void update(List dataList, String parentId, int page) {
        items.clear();
        for (Object item : dataList) {
            if (Objects.equals(parentId, ((Storefront.Collection) item).parentId)) items.add((Storefront.Collection) item);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_collections_type4, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item layout's root view must be a `TextView`, since it is cast directly.
        Storefront.Collection collection = items.get(position);
        ((TextView) holder.itemView).setText(collection.title);
        // Opens the product list with type `"TYPE1"`, the collection's id and title, and the
        // `PRODUCT` menu type.
        holder.itemView.setOnClickListener(v -> CommonFunctions.openProductList(context, "TYPE1", collection.id.toString(), collection.title,
                null, null, MenuConstants.MenuType.PRODUCT.toString()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
