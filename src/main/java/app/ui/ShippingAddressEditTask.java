/*
 * Runnable with two modes, chosen by the constructor used. Mode 0 handles the result of editing a
 * shipping address. On success it tracks an address-edited event, identifies the user by email
 * when there is one, makes the returned address the selected one and goes back; on failure it
 * shows the error through ResultHandlerTask. Mode 1 caches a fetched list, or the fallback list on
 * failure, and reports it to a listener as a success either way.
 */
package app.ui;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.model.User;
import com.belrito.base.service.ResponseListener;
import com.belrito.base.util.EventTracker;
import com.belrito.base.util.UserUtils;

import java.util.List;

import shopify.Storefront;

public final class ShippingAddressEditTask implements Runnable {
    /**
     * Both modes reuse these generic fields: in mode 1, fragment holds the ResponseListener and
     * callback holds the fallback list.
     */
    public final int type;
    public final Object fragment;
    public final boolean success;
    public final Object callback;
    public final Object[] args;

    public ShippingAddressEditTask(CommonShippingFragment commonShippingFragment, boolean z, User user, Object[] objArr) {
        this.type = 0;
        this.fragment = commonShippingFragment;
        this.success = z;
        this.callback = user;
        this.args = objArr;
    }

    public ShippingAddressEditTask(boolean z, Object[] objArr, ResponseListener responseListener, List list) {
        this.type = 1;
        this.success = z;
        this.args = objArr;
        this.fragment = responseListener;
        this.callback = list;
    }

    @Override
    public final void run() {
        String str;
        String str2 = "";
        switch (this.type) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.fragment;
                boolean z = this.success;
                User user = (User) this.callback;
                Object[] objArr = this.args;
                if (z) {
                    // An absent email becomes the empty string, which then skips the identify call
                    // below.
                    if (TextUtils.isEmpty(user.getEmail())) {
                        str = str2;
                    } else {
                        str = user.getEmail();
                    }
                    EventTracker.getInstance();
                    EventTracker tracker = EventTracker.getInstance();
                    // The tracker's shared event object is overwritten in place with type,
                    // category, platform and cleared data before it is tracked.
                    AnalyticsEvent analyticsEvent = tracker.event;
                    AnalyticsEvent.Type eventType = AnalyticsEvent.Type.ADDRESS_EDITED;
                    analyticsEvent.type = eventType.toString();
                    analyticsEvent.category = AnalyticsEvent.Category.CHECKOUT.toString();
                    analyticsEvent.platform = "ANDROID";
                    analyticsEvent.data = null;
                    tracker.track(analyticsEvent);
                    if (!(str == null || TextUtils.isEmpty(str))) {
                        EventTracker.getInstance().identify(str, eventType.toString());
                    }
                    commonShippingFragment.checkoutActivity.referrer = "MY_ACCOUNT";
                    // objArr[0] must be the edited Storefront.MailingAddress. It is stored
                    // app-wide and on the fragment, so both refer to the same object.
                    BelritoApplication.instance.selectedAddress = (Storefront.MailingAddress) objArr[0];
                    commonShippingFragment.address = BelritoApplication.instance.selectedAddress;
                    // Without an attached activity the address is still saved, but no navigation
                    // happens.
                    if (commonShippingFragment.getActivity() != null) {
                        commonShippingFragment.getActivity().onBackPressed();
                        return;
                    }
                    return;
                } else if (commonShippingFragment.getActivity() != null) {
                    // Failure hands the result array to ResultHandlerTask type 0, which shows its
                    // first element or a generic error.
                    commonShippingFragment.getActivity().runOnUiThread(new ResultHandlerTask(commonShippingFragment, objArr, 0));
                    return;
                } else {
                    return;
                }
            default:
                boolean z2 = this.success;
                Object[] objArr2 = this.args;
                ResponseListener responseListener = (ResponseListener) this.fragment;
                List list = (List) this.callback;
                // a failed request falls back to the previously known list
                if (z2) {
                    UserUtils.cacheResults((List) objArr2[0]);
                    responseListener.onResponse(true, objArr2[0]);
                    return;
                }
                UserUtils.cacheResults(list);
                responseListener.onResponse(true, list);
                return;
        }
    }
}
