/*
 * Returns the root view of an activity's window decor view, or null when the activity, its window
 * or its decor view is null.
 */
package viewutils

import android.app.Activity
import android.view.View

object ViewHelper {
    @JvmStatic
    fun getRootView(activity: Activity?): View? = activity?.window?.decorView?.rootView
}
