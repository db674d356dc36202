/*
 * Receives a list response on whatever thread calls it and posts an ItemsLoadTask to the main
 * looper, carrying the fragment, progress view, success flag, results and replace flag.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.service.ResponseListener;

public final class ItemsResponseCallback implements ResponseListener {
    public final BaseListFragment fragment;
    public final View progress;
    public final boolean replace;

    public ItemsResponseCallback(BaseListFragment fragment, View progress, boolean replace) {
        this.fragment = fragment;
        this.progress = progress;
        this.replace = replace;
    }

    @Override
    public void onResponse(boolean success, Object... results) {
        // A Handler on the main looper is created for each response, so the list update in
        // ItemsLoadTask runs on the UI thread whatever thread onResponse was called on.
        new Handler(Looper.getMainLooper()).post(new ItemsLoadTask(this, progress, success, results, replace));
    }
}
