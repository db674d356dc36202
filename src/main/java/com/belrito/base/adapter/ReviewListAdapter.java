/*
 * Shows product reviews, one `TextView` per review. This class never fills the `reviews` list
 * itself.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import io.swagger.client.model.ProductReview;

import java.util.ArrayList;
import java.util.List;

public final class ReviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<ProductReview> reviews = new ArrayList<>();

    public ReviewListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_review_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductReview review = reviews.get(position);
        ((TextView) holder.itemView).setText(review.rating + "/5 " + (review.title == null ? "" : review.title) + "\n" + review.body
                + "\n" + review.author + (review.createdAt == null ? "" : " \u00b7 " + review.createdAt));
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }
}
