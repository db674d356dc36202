/*
 * Handles a service response by ignoring its success flag and payload. If the fragment still has
 * an activity, it posts ActivityActionRunnable with action 1 to that activity's UI thread.
 */
package app.loyalty

import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.activity.ActivityActionRunnable
import com.belrito.base.service.ResponseListener

class FragmentResponseListener(
    val fragment: CommonLoyaltyFragment
) : ResponseListener {

    override fun onResponse(success: Boolean, responseObjects: Array<Any>) {
        if (fragment.activity == null) {
            return
        }
        fragment.activity!!.runOnUiThread(
            ActivityActionRunnable(fragment, 1)
        )
    }
}
