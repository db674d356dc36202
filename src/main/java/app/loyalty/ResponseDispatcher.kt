/*
 * Routes a service response by action code. Action 0 treats the target as a CommonLoyaltyFragment
 * and posts PageLoadRunnable with the response to its activity's UI thread. Any other action
 * treats the target as a Theme7MainActivity and posts ActivityActionRunnable with action 0,
 * ignoring the response.
 */
package app.loyalty

import com.belrito.base.activity.ActivityActionRunnable
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.service.ResponseListener
import com.belrito.theme7.activity.Theme7MainActivity
import java.util.Objects

class ResponseDispatcher(
    val target: Any?,
    val action: Int
) : ResponseListener {

    override fun onResponse(success: Boolean, responseObjects: Array<Any>) {
        when (action) {
            0 -> {
                val commonLoyaltyFragment = target as CommonLoyaltyFragment?
                val i = CommonLoyaltyFragment.defaultValue
                // requireActivity throws if the fragment is detached when the response arrives.
                commonLoyaltyFragment!!.requireActivity()
                    .runOnUiThread(PageLoadRunnable(success, commonLoyaltyFragment, responseObjects))
            }
            else -> {
                val theme7MainActivity = target as Theme7MainActivity?
                val i2 = Theme7MainActivity.requestCode
                Objects.requireNonNull(theme7MainActivity)
                theme7MainActivity!!.runOnUiThread(ActivityActionRunnable(theme7MainActivity, 0))
            }
        }
    }
}
