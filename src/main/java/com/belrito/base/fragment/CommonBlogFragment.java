/*
 * Shows a blog's articles in a vertical list and fetches them page by page from the storefront
 * client. onCreateView reads the blog id from the arguments, attaches BlogAdapter to the
 * RecyclerView and starts the first loadArticles call. The fetch runs on a plain background
 * thread, and its result goes back to the main thread through BasketOrBlogResultCallback, which is
 * given the fragment itself. The paging state and the articles list are public fields, and
 * BlogAdapter reads articles for every count and bind.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.BasketOrBlogResultCallback;

import io.realm.RealmList;
import shopify.GraphError;
import shopify.Storefront;

public class CommonBlogFragment extends BaseFragment {
    /**
     * Number of articles asked for in each request.
     */
    public static final int PAGE_SIZE = 10;

    public String blogId;
    /**
     * Read by loadArticles as the after argument; it starts null, so the first request is sent
     * with no cursor.
     */
    public String cursor;
    public Boolean hasNextPage = false;
    public boolean isFirstLoad = true;
    public boolean isLoading;
    /**
     * Backing list for BlogAdapter, where each position is one row; it is final, so the adapter
     * always reads this same instance.
     */
    public final RealmList<Storefront.Article> articles = new RealmList<>();
    public View emptyView;
    public RecyclerView recyclerView;
    public BlogAdapter adapter;

    public class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CommonBlogFragment fragment = CommonBlogFragment.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row is a single TextView showing title, publication time and excerpt on three
            // lines, so the item_blog root must be a TextView for the cast to hold.
            Storefront.Article article = articles.get(position);
            ((TextView) holder.itemView).setText(article.title + "\n" + article.publishedAt + "\n" + article.excerpt);
            // The tap opens BlogArticleDetailActivity with the article id, converted to a string,
            // as the articleId extra.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(getmContext(), BlogArticleDetailActivity.class).putExtra("articleId", article.id.toString())));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_blog, container, false);
        // Read before loadArticles runs, because the request uses it; it is null when no arguments
        // were set.
        blogId = getArguments() != null ? getArguments().getString("blogId") : null;
        emptyView = view.findViewById(R.id.emptyView);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BlogAdapter();
        recyclerView.setAdapter(adapter);
        loadArticles();
        return view;
    }

    public void loadArticles() {
        isLoading = true;
        BasketOrBlogResultCallback callback = new BasketOrBlogResultCallback(this, 1);
        // The cursor is copied into a local before the thread starts, so the request uses the
        // value at call time even if the field changes while it runs.
        String after = cursor;
        new Thread(() -> {
            Object[] result;
            try {
                // Runs off the main thread because the client call blocks until the page arrives.
                Storefront.ArticleConnection page = BelritoApplication.instance.getGraphClient().articles(blogId, after, PAGE_SIZE);
                RealmList<Storefront.Article> loaded = new RealmList<>();
                loaded.addAll(page.articles);
                // Result layout for the callback: index 0 holds the loaded articles, index 1 the
                // end cursor and index 2 the has-next-page flag.
                result = new Object[]{loaded, page.endCursor, page.hasNextPage};
            } catch (GraphError e) {
                // A GraphError leaves a null result, which the callback receives as failure.
                result = null;
            }
            Object[] answer = result;
            // Success is signalled by a non-null result, and delivery goes through runOnUiThread
            // so the callback can update views.
            requireActivity().runOnUiThread(() -> callback.onResponse(answer != null, answer));
        }).start();
    }
}
