/*
 * Runnable with two modes, chosen by the constructor used. Mode 0 handles the result of creating a
 * shipping address. On success it tracks an address-created event, identifies the user by email,
 * logs the address and makes it the selected one, then either returns to the caller or opens the
 * shipping page; on failure it shows the error through ResultHandlerTask. Mode 1 saves a loaded
 * collection list in a Realm transaction, or reports false to the load callback on failure.
 */
package app.ui;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.model.User;
import com.belrito.base.service.CollectionSaveCallback;
import com.belrito.base.util.EventTracker;
import com.belrito.base.util.LoadCallback;
import com.belrito.base.util.UserUtils;

import events.OpenPageEvent;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

import shopify.Storefront;

public final class ShippingAddressTask implements Runnable {
    public final int type;
    /**
     * In mode 1 these generic fields hold the list, the HashMap and the LoadCallback, in that
     * order.
     */
    public final Object fragment;
    public final boolean success;
    public final Object address;
    public final Object extra;

    public ShippingAddressTask(CommonShippingFragment commonShippingFragment, boolean z, User user, Object[] objArr) {
        this.type = 0;
        this.fragment = commonShippingFragment;
        this.success = z;
        this.address = user;
        this.extra = objArr;
    }

    public ShippingAddressTask(boolean z, List list, HashMap hashMap, LoadCallback loadCallback) {
        this.type = 1;
        this.success = z;
        this.fragment = list;
        this.address = hashMap;
        this.extra = loadCallback;
    }

    @Override
    public final void run() {
        String str;
        String str2 = "";
        CommonCheckoutActivity commonCheckoutActivity;
        switch (this.type) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.fragment;
                boolean z = this.success;
                User user = (User) this.address;
                // objArr is the raw result array; the error path receives it unchanged.
                Object[] objArr = (Object[]) this.extra;
                if (z) {
                    // An empty email becomes the empty string and skips the identify call below.
                    if (TextUtils.isEmpty(user.getEmail())) {
                        str = str2;
                    } else {
                        str = user.getEmail();
                    }
                    EventTracker.getInstance();
                    EventTracker tracker = EventTracker.getInstance();
                    // The tracker's shared event object is rewritten in place before tracking, so
                    // any earlier values are replaced.
                    AnalyticsEvent analyticsEvent = tracker.event;
                    AnalyticsEvent.Type eventType = AnalyticsEvent.Type.ADDRESS_CREATED;
                    analyticsEvent.type = eventType.toString();
                    analyticsEvent.category = AnalyticsEvent.Category.CHECKOUT.toString();
                    analyticsEvent.platform = "ANDROID";
                    analyticsEvent.data = null;
                    tracker.track(analyticsEvent);
                    if (!(str == null || TextUtils.isEmpty(str))) {
                        EventTracker.getInstance().identify(str, eventType.toString());
                    }
                    // objArr[0] must be the created Storefront.MailingAddress. An empty array throws
                    // here.
                    EventTracker.getInstance().logAddress((Storefront.MailingAddress) objArr[0]);
                    commonCheckoutActivity = commonShippingFragment.checkoutActivity;
                    commonCheckoutActivity.referrer = "MY_ACCOUNT";
                    BelritoApplication belritoApplication = BelritoApplication.instance;
                    // without a previously selected address the flow continues to the shipping page
                    if (belritoApplication.selectedAddress == null) {
                        // This cast requires the fragment to be hosted by a
                        // CommonCheckoutActivity. When that activity was opened for a result,
                        // saving the first address goes back to the caller.
                        if (((CommonCheckoutActivity) commonShippingFragment.getActivity()).openedForResult) {
                            BelritoApplication.instance.selectedAddress = (Storefront.MailingAddress) objArr[0];
                            commonShippingFragment.checkoutActivity.onBackPressed();
                            return;
                        }
                        BelritoApplication.instance.selectedAddress = (Storefront.MailingAddress) objArr[0];
                        EventBus.getDefault().post(new OpenPageEvent("shipping"));
                        return;
                    }
                    // When an address was already selected, the new one replaces it and the
                    // activity goes back.
                    belritoApplication.selectedAddress = (Storefront.MailingAddress) objArr[0];
                    commonCheckoutActivity.onBackPressed();
                    return;
                } else if (commonShippingFragment.getActivity() != null) {
                    // Failure shows the first element of the result array, or a generic error,
                    // through ResultHandlerTask type 0.
                    commonShippingFragment.getActivity().runOnUiThread(new ResultHandlerTask(commonShippingFragment, objArr, 0));
                    return;
                } else {
                    return;
                }
            default:
                boolean z2 = this.success;
                List list = (List) this.fragment;
                HashMap hashMap = (HashMap) this.address;
                LoadCallback loadCallback = (LoadCallback) this.extra;
                // On success the list is written inside a transaction, and CollectionSaveCallback
                // receives the map and the load callback. On failure the callback gets false at
                // once.
                if (z2) {
                    Realm.getDefaultInstance();
                    UserUtils.executeInTransaction(list, new CollectionSaveCallback(hashMap, loadCallback));
                    return;
                }
                loadCallback.onResult(false);
                return;
        }
    }
}
