/*
 * Runs one of two follow-up actions, picked by the constructor that built the instance. The
 * product-detail form opens the basket screen when flag is true and otherwise does nothing. The
 * profile form logs out and shows the account-deleted info dialog when flag is true, or a generic
 * warning alert when it is false.
 */
package com.belrito.base.activity

import android.content.Intent
import com.belrito.base.fragment.CommonProfileFragment
import com.belrito.base.util.AlertDialogHelper
import com.belrito.base.util.CommonFunctions
import listeners.AccountDeletedListener
import com.belrito.R

class ActionRunnable : Runnable {
    private val target: Any
    private val kind: Int
    private val flag: Boolean

    /**
     * The two constructors differ only in argument order and target type. Each one fixes kind, so
     * run can cast target back to the right type.
     */
    constructor(flag: Boolean, target: BaseProductDetailActivity) {
        kind = 0
        this.target = target
        this.flag = flag
    }

    constructor(target: CommonProfileFragment, flag: Boolean) {
        kind = 1
        this.target = target
        this.flag = flag
    }

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as BaseProductDetailActivity
                if (flag) {
                    val intent = Intent(
                        activity.currentContext(), CommonFunctions.getActivityClass("basket", false)
                    )
                    activity.startActivity(intent)
                }
            }
            else -> {
                val fragment = target as CommonProfileFragment
                if (flag) {
                    // Logout runs before the dialog is shown, and AccountDeletedListener.INSTANCE
                    // receives the dialog's response.
                    CommonFunctions.logout()
                    AlertDialogHelper(fragment.getmContext()).showInfo(
                        fragment.getString(R.string.account_deletion_alert_message_success),
                        null, AccountDeletedListener.INSTANCE
                    )
                } else {
                    AlertDialogHelper(fragment.getmContext()).showAlert(
                        fragment.getString(R.string.alert_title_warning),
                        fragment.getString(R.string.ann_error_has_occured), null, null, false
                    )
                }
            }
        }
    }
}
