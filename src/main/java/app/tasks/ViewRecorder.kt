/*
 * Keeps one text line per distinct view, the activity name plus the view's text, and adds it only
 * the first time a view is seen. The weak map drops views once they are garbage collected.
 */
package app.tasks

import android.view.View
import java.util.WeakHashMap

object ViewRecorder {
    @JvmField
    val records = ArrayList<String>()
    private val seen = WeakHashMap<View, View>()

    @JvmStatic
    @Synchronized
    fun record(view: View, root: View, activityName: String) {
        if (seen.put(view, root) == null) records.add(activityName + ": " + ViewTextUtil.getViewText(view))
    }
}
