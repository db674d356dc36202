/*
 * Loads the next page of articles during scrolling once the list cannot scroll further down, the
 * fragment is not already loading, and hasNextPage is true. A null hasNextPage counts as no next
 * page.
 */
package scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.CommonBlogFragment;

public final class BlogScrollListener extends RecyclerView.OnScrollListener {
    public final CommonBlogFragment fragment;

    public BlogScrollListener(CommonBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.isLoading && Boolean.TRUE.equals(fragment.hasNextPage) && !recyclerView.canScrollVertically(1)) {
            fragment.loadArticles();
        }
    }
}
