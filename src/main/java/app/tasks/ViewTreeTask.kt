/*
 * Holds its activity only through a weak reference, so the task does not keep the activity alive.
 */
package app.tasks

import android.app.Activity
import java.lang.ref.WeakReference

class ViewTreeTask(activity: Activity) {
    @JvmField
    val activityRef = WeakReference(activity)
}
