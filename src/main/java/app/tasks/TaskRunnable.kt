/*
 * Runs one of several UI-side jobs chosen by an action code, casting the untyped target to the
 * type that job needs. Action 0 scans the current activity's view tree and records views that have
 * short text. Action 1 notifies a camera preview of a rotation change. Action 2 opens the store
 * domain and closes the activity. Any other action logs the user out and announces it on the event
 * bus.
 */
package app.tasks

import android.app.Activity
import com.journeyapps.barcodescanner.CameraPreview
import com.belrito.base.activity.PreviewConfigErrorRunnable
import com.belrito.base.fragment.CommonProfileFragment
import com.belrito.base.util.AppSettings
import com.belrito.base.util.CommonFunctions
import errors.ErrorLogger
import events.LogoutEvent
import filters.ViewFilter
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import viewutils.ViewHelper
import java.util.Objects

class TaskRunnable(
    val target: Any?,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val viewTreeTask = target as ViewTreeTask?
                if (ErrorLogger.isDisabled(ViewTreeTask::class.java)) {
                    // The whole scan is skipped when ErrorLogger reports ViewTreeTask as disabled.
                    return
                }
                // Exceptions are swallowed silently by the inner catch. Only other Throwables,
                // such as Errors, reach the outer catch and are logged against ViewTreeTask.
                try {
                    try {
                        val rootView = ViewHelper.getRootView(viewTreeTask!!.activityRef.get())
                        val activity = viewTreeTask.activityRef.get()
                        // Both references must be present, or nothing is recorded.
                        if (rootView != null && activity != null) {
                            for (childView in ViewTextUtil.collectChildViews(rootView)) {
                                if (!ViewFilter.isExcluded(childView)) {
                                    val viewText = ViewTextUtil.getViewText(childView)
                                    // Only non-empty texts of at most 300 characters are recorded
                                    if (viewText.length > 0 && viewText.length <= 300) {
                                        // For example, a 301-character text is skipped, while a
                                        // 1-character text is recorded with the root view and the
                                        // activity's local class name.
                                        ViewRecorder.record(
                                            childView,
                                            rootView,
                                            activity.localClassName
                                        )
                                    }
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                } catch (e: Throwable) {
                    ErrorLogger.log(e, ViewTreeTask::class.java)
                }
            }

            1 -> (target as CameraPreview.RotationCallback).preview.rotationChanged()

            2 -> {
                val runnable = target as PreviewConfigErrorRunnable
                // The domain comes from the shop config in the default Realm. The cast below
                // throws if the context is not an Activity.
                CommonFunctions.openStoreDomain(
                    runnable.activity.activityContext,
                    AppSettings.getShopConfig(Realm.getDefaultInstance()).getDomain()
                )
                (runnable.activity.activityContext as Activity).finish()
            }

            else -> {
                val commonProfileFragment = target as CommonProfileFragment
                val i = CommonProfileFragment.requestCode
                Objects.requireNonNull(commonProfileFragment)
                // Logout runs first, and then LogoutEvent is posted on the default EventBus so
                // that subscribers can react.
                CommonFunctions.logout()
                EventBus.getDefault().post(LogoutEvent())
            }
        }
    }
}
