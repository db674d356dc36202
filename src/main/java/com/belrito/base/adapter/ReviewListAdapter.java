package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import io.swagger.client.model.ProductReview;

import java.util.ArrayList;
import java.util.List;

/** A product's reviews: rating and title, body, author and date. */
public final class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.Holder> {
    public final Context context;
    public final List<ProductReview> reviews = new ArrayList<>();

    public ReviewListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_review_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProductReview review = reviews.get(position);
        holder.titleText.setText(review.rating + "/5 " + (review.title == null ? "" : review.title));
        holder.bodyText.setText(review.body);
        holder.authorText.setText(review.author + (review.createdAt == null ? "" : " \u00b7 " + review.createdAt));
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView titleText, bodyText, authorText;

        Holder(View view) {
            super(view);
            titleText = view.findViewById(R.id.titleText);
            bodyText = view.findViewById(R.id.bodyText);
            authorText = view.findViewById(R.id.authorText);
        }
    }
}
