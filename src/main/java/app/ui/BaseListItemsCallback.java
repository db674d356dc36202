/*
 * Receives a page of list items and passes the items, cursor string and has-more flag to a
 * BaseListUpdateTask posted on the main thread. The Integer, the second List and the int arguments
 * are not passed on.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.util.ProgressCallback;
import com.belrito.base.util.ResultHolder;

import java.util.List;

public final class BaseListItemsCallback implements ResultHolder {
    public final BaseListFragment fragment;
    public final ProgressCallback callback;
    public final View view;
    public final boolean flag;

    public BaseListItemsCallback(BaseListFragment baseListFragment, ProgressCallback callback, View view, boolean z) {
        this.fragment = baseListFragment;
        this.callback = callback;
        this.view = view;
        this.flag = z;
    }

    @Override
    public final void onResult(List list, String str, Integer num, Boolean bool, List list2, int i) {
        BaseListFragment baseListFragment = this.fragment;
        ProgressCallback callback = this.callback;
        View view = this.view;
        boolean flag = this.flag;
        Handler handler = new Handler(Looper.getMainLooper());
        // The argument order differs from onResult: the Boolean becomes hasMore and the String
        // becomes the page cursor.
        BaseListUpdateTask task = new BaseListUpdateTask(baseListFragment, callback, list, bool, view, flag, str);
        handler.post(task);
    }
}
