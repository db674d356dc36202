/*
 * Two view helpers: one returns a view's parent or throws NullPointerException with the given
 * message, the other appends a separator and an option title.
 */
package app.checkout.callbacks

import android.view.View
import android.view.ViewParent
import com.belrito.base.model.VariantOption

fun requireParent(view: View?, message: String): ViewParent {
    val parent = view!!.parent
    return parent ?: throw NullPointerException(message)
}

fun appendItemName(builder: StringBuilder, separator: String, option: VariantOption) {
    builder.append(separator).append(option.title())
}
