package app.tasks

import android.app.Activity
import java.lang.ref.WeakReference

/** A screen whose clickable texts are recorded (run as TaskRunnable(task, 0)); holds it weakly. */
class ViewTreeTask(activity: Activity) {
    @JvmField
    val activityRef = WeakReference(activity)
}
