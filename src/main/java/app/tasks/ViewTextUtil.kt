/*
 * Walks a view tree depth-first. collectChildViews returns, in pre-order, the views that are
 * clickable or have click listeners. getViewText joins the non-empty text of the TextViews under a
 * view with single spaces; for example, children with text Buy, nothing and Now give Buy Now.
 */
package app.tasks

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object ViewTextUtil {
    @JvmStatic
    fun collectChildViews(root: View): List<View> {
        val views = ArrayList<View>()
        if (root.isClickable || root.hasOnClickListeners()) views.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views.addAll(collectChildViews(root.getChildAt(i)))
        return views
    }

    @JvmStatic
    fun getViewText(view: View): String = when (view) {
        is TextView -> view.text?.toString() ?: ""
        is ViewGroup -> (0 until view.childCount).map { getViewText(view.getChildAt(it)) }
            .filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }
}
