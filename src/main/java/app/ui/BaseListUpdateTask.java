/*
 * Applies a loaded page to a list fragment on the main thread. It completes the progress callback
 * first. When items arrived, it records whether more pages exist, hides the loading view, clears
 * the adapter and scrolls to the top if asked, appends the items, stores the page cursor and
 * derives the page number from it. Only then is the adapter notified.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.util.ProgressCallback;
import com.belrito.theme7.adapter.Theme7ItemListAdapter;

import java.util.List;

import progress.ProgressHandler;

public final class BaseListUpdateTask implements Runnable {
    public final BaseListFragment fragment;
    public final ProgressCallback callback;
    public final List list;
    public final Boolean selected;
    public final View view;
    public final boolean flag;
    public final String text;

    public BaseListUpdateTask(BaseListFragment baseListFragment, ProgressCallback progressCallback, List list, Boolean bool, View view, boolean z, String str) {
        this.fragment = baseListFragment;
        this.callback = progressCallback;
        this.list = list;
        this.selected = bool;
        this.view = view;
        this.flag = z;
        this.text = str;
    }

    @Override
    public final void run() {
        BaseListFragment baseListFragment = this.fragment;
        ProgressCallback progressCallback = this.callback;
        List list = this.list;
        Boolean bool = this.selected;
        View view = this.view;
        boolean z = this.flag;
        String str = this.text;
        // The progress callback is completed even when the list is null, so a failed load still
        // ends the progress state.
        if (progressCallback != null) {
            ((ProgressHandler) progressCallback).onComplete(true);
        }
        // A null list leaves the fragment's hasMore, cursor, page and adapter unchanged.
        if (list != null) {
            try {
                baseListFragment.hasMore = bool;
                view.setVisibility(View.GONE);
                // When flag is true the new items replace the existing ones instead of being
                // appended after them.
                if (z) {
                    ((Theme7ItemListAdapter) baseListFragment.adapter).clear();
                    baseListFragment.recyclerView.scrollToPosition(0);
                }
                ((Theme7ItemListAdapter) baseListFragment.adapter).addItems(list);
                baseListFragment.pageCursor = str;
                // The cursor becomes the page number only when it is 1 to 9 digits; for example, "3"
                // sets page 3. Any other cursor leaves page unchanged.
                if (!TextUtils.isEmpty(baseListFragment.pageCursor) && baseListFragment.pageCursor.length() < 10 && TextUtils.isDigitsOnly(baseListFragment.pageCursor)) {
                    baseListFragment.page = Integer.parseInt(baseListFragment.pageCursor);
                }
                baseListFragment.adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
