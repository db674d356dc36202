/*
 * Handles a service response for one of two screens chosen by kind, and moves the follow-up onto
 * the UI thread.
 */
package com.belrito.base.activity

import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.service.ResponseListener

class ResultCallback(private val target: Any, private val kind: Int) : ResponseListener {
    override fun onResponse(success: Boolean, objects: Array<Any>) {
        when (kind) {
            0 -> {
                val activity = target as CommonBasketActivity
                // Kind 0 forwards success to AlertResultRunnable on the basket activity's UI
                // thread, and the response objects are not passed on.
                activity.runOnUiThread(AlertResultRunnable(activity, success, null, 0))
            }
            else -> {
                val fragment = target as CommonLoyaltyFragment
                // Any other kind reloads the loyalty page through ActivityActionRunnable kind 1.
                // This is skipped if the fragment is no longer attached to an activity.
                if (fragment.activity != null) {
                    fragment.activity!!.runOnUiThread(ActivityActionRunnable(fragment, 1))
                }
            }
        }
    }

}
