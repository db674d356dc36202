/*
 * Bundles four deferred actions behind one Runnable, with kind choosing both the action and the
 * type that target is cast to. Kind 0 refreshes a base activity's UI, 1 reloads the loyalty page,
 * and 2 executes a ServiceConstants service. Any other value asks for the CALL_PHONE permission
 * from the activity behind an AlertDialogHelper.
 */
package com.belrito.base.activity

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.service.ServiceConstants
import com.belrito.base.util.AlertDialogHelper

class ActivityActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as BelritoBaseActivity
                activity.refreshUi()
            }
            1 -> {
                val fragment = target as CommonLoyaltyFragment
                fragment.loadLoyaltyPage()
            }
            2 -> (target as ServiceConstants).execute()
            else -> {
                // The helper's context must itself be an Activity, since permission requests need
                // one, and any other Context type throws ClassCastException. When a rationale
                // should be shown, no request is made here.
                val activity = ((target as AlertDialogHelper).context) as Activity
                // Should we show an explanation?
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.CALL_PHONE
                    )
                ) {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(Manifest.permission.CALL_PHONE),
                        203
                    )
                }
            }
        }
    }
}
