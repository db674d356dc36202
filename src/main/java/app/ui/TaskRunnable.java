/*
 * Runnable that dispatches on type: type 0 shows a message string on a shipping fragment, and any
 * other type caches a list and reports it to a listener as a successful response.
 */
package app.ui;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.service.ResponseListener;
import com.belrito.base.util.UserUtils;

import java.util.List;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;

    public TaskRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.arg1;
                String str = (String) this.arg2;
                commonShippingFragment.showMessage(str);
                return;
            default:
                List list = (List) this.arg1;
                ResponseListener responseListener = (ResponseListener) this.arg2;
                // The list is cached before the listener is called, and the response is reported
                // as true even when the list is empty.
                UserUtils.cacheResults(list);
                responseListener.onResponse(true, list);
                return;
        }
    }
}
